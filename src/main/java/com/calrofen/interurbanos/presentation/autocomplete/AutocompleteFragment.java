/*
 * Search screen skeleton: a text field in the app bar drives a loader whose results fill a
 * RecyclerView. bindAppBar runs from BaseAppFragment.onViewCreated and stores the field, focuses
 * it and opens the keyboard. setupListeners then starts loader 0 and sends every text change to
 * onQueryChanged. T is the loader's result type, and the subclass supplies the loader callbacks
 * and the adapter.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.util.KeyboardUtils;
import com.calrofen.interurbanos.view.ClearableEditText;
import com.calrofen.londontimes.R;

public abstract class AutocompleteFragment<T> extends BaseAppFragment implements LoaderManager.LoaderCallbacks<T> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyListTextView)
    public TextView emptyListTextView;

    /**
     * Set in bindAppBar rather than by ButterKnife, because the field lives in the app bar and not
     * in the fragment layout; null until then.
     */
    protected ClearableEditText searchEditText;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_autocomplete;
    }

    @Override
    public int getAppBarLayoutId() {
        return R.layout.app_bar_autocomplete;
    }

    @Override
    public void bindAppBar(View appBarView) {
        searchEditText = appBarView.findViewById(R.id.autocompleteEditText);
        searchEditText.requestFocus();
        KeyboardUtils.showKeyboard(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and closes the soft keyboard, so the keyboard does not stay open once the
        // screen is paused.
        searchEditText.clearFocus();

        KeyboardUtils.hideKeyboard(getContext(), searchEditText);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run after super, because searchEditText only exists once bindAppBar has run there.
        setupListeners(savedInstanceState);

    }

    public abstract void onQueryChanged(String query);

    private void setupListeners(Bundle savedInstanceState) {
        // Starts loader 0 with the saved state as its arguments. initLoader reuses an existing
        // loader with that id instead of creating a new one.
        getLoaderManager().initLoader(0, savedInstanceState, this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including programmatic ones such as setText("").
                onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Done closes the keyboard. Returning false leaves the editor's default handling
                // of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchEditText.clearFocus();
                    KeyboardUtils.hideKeyboard(getContext(), searchEditText);
                }


                return false;
            }
        });
    }

    protected void setListAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }


}
