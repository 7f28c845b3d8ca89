/*
 * Package-private class with one private method that builds a local two-element string array.
 */
package com.ralneno.driver.entrance;

class test {
    private void test(){
        String[] abc = new String[]{ "", "" };
    }
}
