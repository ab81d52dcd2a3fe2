package com.calrofen.interurbanos.presentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout given by the subclass, binds its views and then lets it finish its setup.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutResId();

    /**
     * Runs at the end of onCreate, once the views are bound.
     */
    protected void completeSetup() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        completeSetup();
    }
}
