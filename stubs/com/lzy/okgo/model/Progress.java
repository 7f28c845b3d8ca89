// Part of the OkGo stand-in: the upload progress a callback may be told of (this stand-in reports none).
package com.lzy.okgo.model;

/**
 * Empty in this stub; OkGo's Progress carries sizes, fraction and speed.
 */
public class Progress {
}
