// Stand-in for the SlidingMenu library's FragmentActivity: its content and its behind view (the
// menu) both live in one SlidingMenu that is the window's content, so fragments can be put in
// either.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;
    private boolean attached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    private void attach() {
        // Attaches on the first view set and checks nothing, while the library attaches in
        // onPostCreate and throws when no behind view was set.
        if (!attached) {
            attached = true;
            super.setContentView(slidingMenu);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
        attach();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view);
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
        attach();
    }
}
