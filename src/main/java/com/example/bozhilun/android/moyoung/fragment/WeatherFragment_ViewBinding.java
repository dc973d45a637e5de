/*
 * Binds the weather fragment's seven view fields from the inflated layout. It sends clicks on the
 * back image, the save text and the search text to the fragment's onClick, which tells them apart
 * by view id. The three clickable views are also kept here so unbind can clear their listeners
 * after nulling the fragment's fields. unbind works once and throws if called again.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class WeatherFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private WeatherFragment target;

    private View view2131297034;

    /**
     * Kept only so unbind can detach the save text's click listener; the other two View fields
     * serve the same purpose for the back image and the search text.
     */
    private View view2131298549;

    private View view2131299453;

    public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
        this.target = target;

        View view;
        // A missing view throws here with the description string in the message, so the layout
        // must contain every id bound in this constructor.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view2131297034 = view;
        // The debouncing listener ignores further clicks until the current one is dispatched, so a
        // double tap on save sends one weather request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save_text, "field 'saveText' and method 'onClick'");
        target.saveText = Utils.castView(view, R.id.save_text, "field 'saveText'", TextView.class);
        view2131298549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The input field gets no click listener; the fragment reacts to its text through a
        // TextWatcher instead.
        target.w35WeatherInputTv = Utils.findRequiredViewAsType(source, R.id.w35WeatherInputTv, "field 'w35WeatherInputTv'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.w35WeatherSearchTv, "field 'w35WeatherSearchTv' and method 'onClick'");
        target.w35WeatherSearchTv = Utils.castView(view, R.id.w35WeatherSearchTv, "field 'w35WeatherSearchTv'", TextView.class);
        view2131299453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.w35WeatherRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35WeatherRecyclerView, "field 'w35WeatherRecyclerView'", RecyclerView.class);
        target.w35WeatherSelectTv = Utils.findRequiredViewAsType(source, R.id.w35WeatherSelectTv, "field 'w35WeatherSelectTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WeatherFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.saveText = null;
        target.w35WeatherInputTv = null;
        target.w35WeatherSearchTv = null;
        target.w35WeatherRecyclerView = null;
        target.w35WeatherSelectTv = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners once unbound.
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131298549.setOnClickListener(null);
        view2131298549 = null;
        view2131299453.setOnClickListener(null);
        view2131299453 = null;
    }
}
