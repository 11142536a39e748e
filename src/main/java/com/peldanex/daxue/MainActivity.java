/*
 * Launch screen that puts the paper list fragment Fragment2 over the whole window content and does
 * nothing else.
 */
package com.peldanex.daxue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.peldanex.daxue.main.pagesmodule.Fragment2;

/**
 * 启动页：显示试卷列表 Fragment2
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment2()).commit();
        }
    }
}
