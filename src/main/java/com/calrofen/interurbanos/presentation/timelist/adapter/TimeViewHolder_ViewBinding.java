/*
 * Links TimeViewHolder's annotated fields to views in the row layout. The constructor looks up
 * each id in the source view and assigns it to the target, and unbind nulls them all again.
 * ButterKnife.bind in the holder's constructor creates this binding, so the ids here must match
 * those on the annotations.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class TimeViewHolder_ViewBinding implements Unbinder {
  private TimeViewHolder target;

  public TimeViewHolder_ViewBinding(TimeViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView; the quoted field name is used in that
    // error message.
    target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.serviceTextView, "field 'serviceTextView'", TextView.class);
    target.serviceTextViewGhost = Utils.findRequiredViewAsType(source, R.id.serviceTextViewGhost, "field 'serviceTextViewGhost'", TextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", TextView.class);
    target.timeTextView1 = Utils.findRequiredViewAsType(source, R.id.timeTextView1, "field 'timeTextView1'", TextView.class);
    target.platformTextView1 = Utils.findRequiredViewAsType(source, R.id.platformTextView1, "field 'platformTextView1'", TextView.class);
    target.timeTextView2 = Utils.findRequiredViewAsType(source, R.id.timeTextView2, "field 'timeTextView2'", TextView.class);
    target.platformTextView2 = Utils.findRequiredViewAsType(source, R.id.platformTextView2, "field 'platformTextView2'", TextView.class);
    target.timeTextView3 = Utils.findRequiredViewAsType(source, R.id.timeTextView3, "field 'timeTextView3'", TextView.class);
    target.platformTextView3 = Utils.findRequiredViewAsType(source, R.id.platformTextView3, "field 'platformTextView3'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeViewHolder target = this.target;
    // Single use: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the holder's references to the row's views; a bind on the holder after this would
    // hit null fields.
    target.serviceTextView = null;
    target.serviceTextViewGhost = null;
    target.destinationTextView = null;
    target.timeTextView1 = null;
    target.platformTextView1 = null;
    target.timeTextView2 = null;
    target.platformTextView2 = null;
    target.timeTextView3 = null;
    target.platformTextView3 = null;
  }
}
