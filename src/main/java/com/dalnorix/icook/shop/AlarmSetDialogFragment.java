/*
 * Shows a dialog with date and time pickers for one alarm whose id and name come from the fragment
 * arguments. Pressing set turns the picked moment into a delay from now, schedules a ShopJob job
 * carrying the id and name, and records the alarm in the iCookAlarm JSON store, replacing any
 * entry with the same id. The host activity must be a ShoppingActivity, since it is cast and told
 * to reset its fragment before the dialog closes. The quit button only closes the dialog.
 */
package com.dalnorix.icook.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.dalnorix.icook.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.GregorianCalendar;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class AlarmSetDialogFragment extends DialogFragment {
    @BindView(R.id.dp_date)
    DatePicker dpDate;
    @BindView(R.id.tp_time)
    TimePicker tpTime;
    private int alarmId;
    private String alarmName;

    public static AlarmSetDialogFragment newInstance(Bundle bundle) {
        AlarmSetDialogFragment fragment = new AlarmSetDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Bundle.getInt yields 0 when the id key is absent.
        alarmId = bundle.getInt("id");
        alarmName = bundle.getString("name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_alarm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar has to be removed before the dialog receives content, which DialogFragment
        // sets afterwards, so this is the place for it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @OnClick(R.id.btn_set_alarm)
    public void onClickSetAlarm(View v) {
        Timber.a("onClick setClickListener");
        int year = dpDate.getYear();
        // Months are zero-based in both DatePicker and GregorianCalendar, so the value passes
        // straight through.
        int month = dpDate.getMonth();
        int day = dpDate.getDayOfMonth();
        int hour = tpTime.getCurrentHour();
        int minute = tpTime.getCurrentMinute();

        // Built in the device's default time zone, so alarm_time is the picked wall-clock moment
        // there.
        GregorianCalendar alarmCalendar = new GregorianCalendar(year, month, day, hour, minute);
        long alarmTime = alarmCalendar.getTimeInMillis();
        // Positive when the alarm lies ahead; a time five minutes from now gives about 300000 ms.
        long diffTime = -System.currentTimeMillis() + alarmTime;

        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.a("name", alarmName);
        extras.a("id", alarmId);
        //setup if alarm time have pass, set 30 sec to trigger
        if (diffTime <= 0) {
            diffTime = 30000;
        }
        // The delay and extras go into the job request; the int it yields is stored as job_id in
        // the saved alarm record.
        int jobId = new JobRequest.Builder("ShopJob")
                .a(60000, JobRequest.BackoffPolicy.EXPONENTIAL)
                .a(extras)
                .a(diffTime).a()
                .C();

        // The toast appears before the record is saved, so it shows even if saving then fails.
        Toast.makeText(getActivity(), R.string.set_alarm_success, Toast.LENGTH_SHORT).show();

        JSONObjDir jsonObjDir = new JSONObjDir(getActivity().getFilesDir());
        JSONArryFile jsonArryFile = jsonObjDir.a("iCookAlarm");
        JSONArray alarmSaveArray = jsonArryFile.a();
        // Stays -1 when no saved alarm has this id, which selects the append branch below.
        int index = -1;
        for (int i = 0; i < alarmSaveArray.a(); i++) {
            // The scan stops at the first entry with a matching id.
            if (alarmSaveArray.e(i).h("id") == alarmId) {
                index = i;
                break;
            }
        }

        try {
            // Replacing in place keeps one record per alarm id, so setting the same alarm again
            // overwrites its time and job id.
            if (index >= 0) {
                alarmSaveArray.a(index, new JSONObject()
                                .b("id", alarmId)
                                .a("name", (Object) alarmName)
                                .a("alarm_time", alarmTime)
                                .b("job_id", jobId)
                );
            } else {
                alarmSaveArray.a(new JSONObject()
                                .b("id", alarmId)
                                .a("name", (Object) alarmName)
                                .a("alarm_time", alarmTime)
                                .b("job_id", jobId)
                );
            }
            jsonArryFile.a(alarmSaveArray);
            Timber.a("alarm saveArray set alarm = %s", alarmSaveArray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ((ShoppingActivity) getActivity()).resetFragment();
        dismiss();
    }

    @OnClick(R.id.btn_quit_alarm)
    public void onClickQuitAlarm(View v) {
        Timber.a("onClick quitClickListener");
        dismiss();
    }
}
