/*
 * Keeps one mixed list of rows for a time screen and turns each row into a view: live arrival
 * groups, a title followed by timetable entries, a show-more button, a loading spinner and inline
 * native ads. getItemViewType maps each element's class to a number from 0 to 5.
 * onCreateViewHolder inflates a layout for that number, and onBindViewHolder casts the element and
 * the holder back by the same number, so the three switches must agree. Most mutators work on the
 * tail of the list. Each change is followed by notifyDataSetChanged, so the whole list is rebound.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calrofen.interurbanos.ads.AdController;
import com.calrofen.interurbanos.ads.AdViewHolder;
import com.calrofen.interurbanos.data.model.TimeSchedule;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only an element's class decides its row type, so any object not matched in getItemViewType
     * is drawn as type 0 and cast to TimeGroup when bound.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Picks a style for each row from the group's or schedule's own type, apart from the
     * screen-wide style used for titles, buttons, the spinner and ads.
     */
    private LineStyleProvider styleProvider = new LineStyleRegistry();
    private LineStyle style;
    private ShowSchedulesListener listener;
    private AdController adController;

    public TimeAdapter(LineStyle style, AdController adController,
            ShowSchedulesListener listener) {
        this.style = style;
        this.adController = adController;
        this.listener = listener;
    }

    /**
     * Only the first element of ads is used; the rest are ignored.
     */
    public void addAd(List<?> ads) {
        // An empty list changes nothing and triggers no redraw. For example, with five items the
        // ad goes to index 2 and the old items 2 to 4 shift to 3 to 5; with two items it is
        // appended, also landing at index 2.
        if (!ads.isEmpty()) {
            // The entry goes in third place, or at the end of a shorter list
            if (items.size() < 3) {
                items.add(ads.get(0));
            } else {
                items.add(2, ads.get(0));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without removing earlier rows, so a second call places the groups again after the
     * first batch.
     */
    public void addServices(List<TimeGroup> services) {
        items.addAll(services);
        // In compact style a show-more row follows the groups; this is the trailing marker that
        // setLoading and setSchedules later remove.
        if (style.isCompact()) {
            items.add(new ShowMoreItem());
        }
        notifyDataSetChanged();
    }

    public void setSchedules(List<TimeSchedule> schedules) {
        // Only one trailing marker is removed, a spinner taking precedence. For example, [g1, g2,
        // ShowMore] becomes [g1, g2], and then TitleItem(false) and the schedules are appended.
        if (items.size() > 0 && items.get(items.size() - 1) instanceof LoadingItem) {
            items.remove(items.size() - 1);
        } else if (items.size() > 0 && items.get(items.size() - 1) instanceof ShowMoreItem) {
            items.remove(items.size() - 1);
        }

        // The size is read after the marker is removed, so the flag is true only when the title
        // lands at index 0, e.g. when there were no groups.
        items.add(new TitleItem(items.size() == 0));
        items.addAll(schedules);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the time groups (live arrivals) listed, leaving out schedules, titles, buttons and ads.
     */
    public int getTimesCount() {
        // Linear scan by class, so the result does not depend on where ads or markers sit.
        int count = 0;
        for (Object item : items) {
            if (item instanceof TimeGroup) {
                count++;
            }
        }
        return count;
    }

    public void addShowMoreButton() {
        // On an empty list nothing is added and no redraw happens; if a show-more row is already
        // last, none is added but the list is still redrawn.
        if (items.size() > 0) {
            if (!(items.get(items.size() - 1) instanceof ShowMoreItem)) {
                items.add(new ShowMoreItem());
            }
            notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading) {
        // A spinner replaces a trailing show-more row; it is appended even if a spinner is already
        // last.
        if (loading) {
            if (items.size() > 0 && items.get(items.size() - 1) instanceof ShowMoreItem) {
                items.remove(items.size() - 1);
            }
            items.add(new LoadingItem());
        } else if (items.size() > 0 && items.get(items.size() - 1) instanceof LoadingItem) {
            items.remove(items.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        // The numbers follow getItemViewType: 5 ad, 4 title, 3 show-more, 2 spinner, 1 timetable
        // entry, and 0 or any other value a time group.
        switch (viewType) {
            case 5:
                view = layoutInflater.inflate(R.layout.inline_ad_timelist, parent, false);
                // onBindViewHolder casts this holder to AdViewHolder, so createViewHolder has to
                // return one.
                return adController.createViewHolder(view);
            case 4:
                view = layoutInflater.inflate(R.layout.item_time_schedules_title, parent, false);
                return new ErrorViewHolder(view);
            case 3:
                view = layoutInflater.inflate(R.layout.item_button_show_time_schedules, parent,
                        false);
                return new ShowSchedulesViewHolder(view, listener);
            case 2:
                // The cast requires the layout's root to be a ProgressBar; bindTint relies on the
                // same fact when it casts itemView.
                ProgressBar progressBar = (ProgressBar) layoutInflater.inflate(R.layout.item_progress, parent, false);
                return new ProgressViewHolder(progressBar);
            case 1:
                view = layoutInflater.inflate(R.layout.item_time_schedule, parent, false);
                return new TimeScheduleViewHolder(view);
            case 0:
            default:
                view = layoutInflater.inflate(R.layout.item_time, parent, false);
                return new TimeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element at this position, so it matches the holder
        // created for it.
        switch (getItemViewType(position)) {
            case 5:
                // The ad controller gets the raw ad element and the holder's view; the screen
                // style is applied afterwards.
                adController.bindAd(items.get(position), ((AdViewHolder) holder).getView());
                ((AdViewHolder) holder).bind(style);
                break;
            case 4:
                TitleItem titleItem = (TitleItem) items.get(position);
                ((ErrorViewHolder) holder).showError(style, titleItem.first);
                break;
            case 3:
                ((ShowSchedulesViewHolder) holder).applyStyle(style);
                break;
            case 2:
                ((ProgressViewHolder) holder).bindTint(style);
                break;
            case 1:
                TimeSchedule schedule = (TimeSchedule) items.get(position);
                // Each entry's own type chooses its style, so rows of different kinds can be
                // coloured differently in one list.
                LineStyle scheduleStyle = styleProvider.getStyle(schedule.getType());
                ((TimeScheduleViewHolder) holder).bind(schedule, scheduleStyle);
                break;
            case 0:
                TimeGroup group = (TimeGroup) items.get(position);
                LineStyle groupStyle = styleProvider.getStyle(group.scheduleType);

                ((TimeViewHolder) holder).bind(group, groupStyle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks are on disjoint classes; anything else, including TimeGroup, falls through to
        // 0.
        if (items.get(position) instanceof ShowMoreItem) {
            return 3;
        } else if (items.get(position) instanceof LoadingItem) {
            return 2;
        } else if (items.get(position) instanceof TimeSchedule) {
            return 1;
        } else if (items.get(position) instanceof TitleItem) {
            return 4;
        } else if (items.get(position) instanceof UnifiedNativeAd) {
            return 5;
        }
        return 0;
    }

    /**
     * The loading and show-more rows carry no data; their class alone marks them.
     */
    public static class LoadingItem { }

    public static class ShowMoreItem { }

    /**
     * The enclosing adapter reads the private flag directly when binding the title.
     */
    public static class TitleItem {
        private boolean first;
        public TitleItem(boolean first) {
            this.first = first;
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTint(LineStyle style) {
            // Indeterminate tint lists exist only from API 21, so older devices keep the default
            // colour; the accent is a resource id resolved through getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ProgressBar)itemView).setIndeterminateTintList(ColorStateList.valueOf(itemView
                        .getContext().getResources().getColor(style.getAccentColor())));
            }
        }
    }
}
