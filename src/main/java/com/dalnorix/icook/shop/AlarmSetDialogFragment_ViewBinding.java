/*
 * Butter Knife binding for the alarm dialog: it finds the date and time pickers and wires the set
 * and quit buttons to onClickSetAlarm and onClickQuitAlarm. The button views are kept so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.dalnorix.icook.shop;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class AlarmSetDialogFragment_ViewBinding implements Unbinder {
  private AlarmSetDialogFragment target;

  private View setAlarmView;

  private View quitAlarmView;

  public AlarmSetDialogFragment_ViewBinding(final AlarmSetDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.dpDate = Utils.findRequiredViewAsType(source, R.id.dp_date, "field 'dpDate'", DatePicker.class);
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.btn_set_alarm, "method 'onClickSetAlarm'");
    setAlarmView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap runs onClickSetAlarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSetAlarm(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit_alarm, "method 'onClickQuitAlarm'");
    quitAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickQuitAlarm(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSetDialogFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.dpDate = null;
    target.tpTime = null;

    // Detaching the listeners keeps the buttons from calling into a fragment whose views were
    // released.
    setAlarmView.setOnClickListener(null);
    setAlarmView = null;
    quitAlarmView.setOnClickListener(null);
    quitAlarmView = null;
  }
}
