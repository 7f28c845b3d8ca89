// Part of the Fragmentation stand-in: the fragment's navigation, reached through getSupportDelegate().
package me.yokeyword.fragmentation;

public class SupportFragmentDelegate {

    private final SupportFragment fragment;

    SupportFragmentDelegate(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public void start(ISupportFragment to) {
        fragment.start(to);
    }
}
