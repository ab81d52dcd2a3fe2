/*
 * Copies the search screen's result list and empty-state label into the fragment's fields, and
 * clears them on unbind. The search field is set elsewhere because it sits in the app bar.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class AutocompleteFragment_ViewBinding implements Unbinder {
  private AutocompleteFragment target;

  public AutocompleteFragment_ViewBinding(AutocompleteFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyListTextView = Utils.findRequiredViewAsType(source, R.id.emptyListTextView, "field 'emptyListTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AutocompleteFragment target = this.target;
    // Only one unbind is allowed; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListTextView = null;
  }
}
