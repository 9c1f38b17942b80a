/*
 * Shows an error screen for the Error passed to newInstance and offers two ways out. onCreateView
 * injects the fragment and binds its views, then onViewCreated fills in the technical text and
 * wires both buttons, so injection and binding must come first. ErrorState.formatMessage formats
 * the technical text. Refresh marks the same Error for retry and posts it to EventBus.errorEvents.
 * Report hands the injected PrefDaemon to ContactUsUtils.contactUs.
 */
package com.dalnorix.icook.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.utils.ContactUsUtils;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class ErrorFragment extends RxFragment {
  /**
   * Held only in this field and never put into the arguments bundle, so onViewCreated skips both
   * the technical text and the retry when it is null.
   */
  private Error error;

  @BindView(R.id.refresh_button)
  Button refreshButton;

  @BindView(R.id.error_text)
  TextView errorText;

  @BindView(R.id.error_technical_text)
  TextView errorTechnicalText;

  @BindView(R.id.report_button)
  Button reportButton;

  @Inject
  PrefDaemon prefDaemon;

  public static ErrorFragment newInstance(Error error) {
    ErrorFragment fragment = new ErrorFragment();
    fragment.error = error;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ((ICook) getContext().getApplicationContext()).getComponent().inject(this);
    View root = inflater.inflate(R.layout.fragment_error, container, false);
    // Fills the four @BindView fields from root; onViewCreated reads errorTechnicalText and both
    // buttons, so binding must happen here, before that method runs.
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (error != null) {
      errorTechnicalText.setText(ErrorState.formatMessage(error.getErrorMessage()));
    }
    RxView.a(refreshButton)
        .a(a(FragmentEvent.DESTROY_VIEW))
        .b(AndroidSchedulers.a())
        .c(event -> {
          // the error is not kept when the fragment is recreated
          if (error == null) {
            return;
          }
          // The flag is set on the same object that is posted next, so whoever reads it from
          // errorEvents sees retry as true.
          error.setRetry(true);
          EventBus.errorEvents.a(error);
        });
    // The handler reads prefDaemon, which the inject call in onCreateView has already set by the
    // time onViewCreated wires this button.
    RxView.a(reportButton)
        .a(a(FragmentEvent.DESTROY_VIEW))
        .b(AndroidSchedulers.a())
        .c(event -> ContactUsUtils.contactUs(getContext(), prefDaemon));
  }
}
