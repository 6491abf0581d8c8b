/*
 * Base fragment for merged upsell billing screens that shows a discount countdown when the
 * selected product family is the pro family and a discount is active. Subclasses supply the
 * countdown frame and text views through the setters. setArguments supplies optional colours and
 * the selected family id. onViewCreated then calls setupDiscountCountdown, which creates the timer
 * from SHRBillingController, attaches a tick listener and starts it. The listener is detached in
 * onPause and reattached in onResume. hideCountdown collapses the frame and notifies a
 * SHRMergedUpsellBillingActivity host.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.billing.upsell.SHRMergedUpsellBillingActivity;

import shared.client.core.app.ui.billing.upsell.timer.CountdownTickListener;
import shared.client.core.common.widget.timer.countdown.SHRCountDownTimer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import javax.inject.Inject;

public abstract class SHRTimedMergedUpsellBillingFragment extends SHRBaseMergedUpsellBillingFragment {

  public static final Companion Companion;

  /**
   * Created in setupDiscountCountdown, and stays null unless the countdown was shown.
   */
  public SHRCountDownTimer countDownTimer;
  /**
   * Kept apart from the timer so that onResume can reattach the same listener after onPause
   * removed it.
   */
  public SHRCountDownTimer.TickListener tickListener;
  
  /**
   * Colour resource ids taken from the arguments. A value of 0 means none was given, and the
   * layout's colour is left unchanged.
   */
  public int timeLeftTextColor;
  public int timeIndicatorColor;

  public TextView timeLeftTextView;
  public TextView timeIndicator1TextView;
  public TextView timeIndicator2TextView;
  public TextView timeIndicator3TextView;

  /**
   * Filled by the member injector. Every accessor here throws if it is still null rather than
   * carrying on without it.
   */
  @Inject
  public SHRBillingController billingController;

  public HashMap viewCache;
  
  public ViewGroup discountCountdownFrame;
  /**
   * Compared, ignoring case, with the controller's pro family id. A null value makes
   * isSelectedFamilyPro return false.
   */
  public String selectedFamilyId;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // getContext returns null once the fragment is detached, and countdown setup needs a context
    // for the timer and the colours.
    if (isAdded()) {
      Context context = getContext();
      if (context != null) {
        setupDiscountCountdown(context);
      }
    }
  }

  public void setupDiscountCountdown(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    
    // Nothing is shown or started unless the selected family is the pro family and the discount is
    // active. Otherwise the frame keeps its layout visibility.
    if (isSelectedFamilyPro(context)) {
      SHRBillingController controller = this.billingController;
      if (controller == null) {
        Intrinsics.throwUninitializedPropertyAccessException("billingController");
      }
      
      if (controller.isDiscountActive(context)) {
        // Discount upsell
        ViewGroup frame = this.discountCountdownFrame;
        if (frame != null) {
          frame.setVisibility(View.VISIBLE);
        }

        controller = this.billingController;
        if (controller == null) {
          Intrinsics.throwUninitializedPropertyAccessException("billingController");
        }
        
        // The pattern takes three two-digit values, so if it is filled with 1, 5 and 9 it reads "
        // 01 : 05 : 09 ".
        SHRCountDownTimer createdTimer = controller.createDiscountCountDownTimer(context, " %02d : %02d : %02d ", null);
        this.countDownTimer = createdTimer;
        SHRCountDownTimer timer = this.countDownTimer;
        if (timer != null) {
          // The listener is attached before start, so the first tick already reaches it.
          this.tickListener = (SHRCountDownTimer.TickListener) (new CountdownTickListener(this, context));
          SHRCountDownTimer listenedTimer = this.countDownTimer;
          if (listenedTimer != null) {
            listenedTimer.setTickListener(tickListener);
          }

          CountDownTimer startedTimer = (CountDownTimer) this.countDownTimer;
          if (startedTimer != null) {
            startedTimer.start();
          }
        }

        // Colours are applied only when a non-zero resource id came in through setArguments.
        if (this.timeLeftTextColor != 0) {
          TextView timeLeft = this.timeLeftTextView;
          if (timeLeft != null) {
            timeLeft.setTextColor(ContextCompat.getColor(context, this.timeLeftTextColor));
          }
        }

        if (this.timeIndicatorColor != 0) {
          TextView indicator = this.timeIndicator1TextView;
          if (indicator != null) {
            indicator.setTextColor(ContextCompat.getColor(context, this.timeIndicatorColor));
          }

          indicator = this.timeIndicator2TextView;
          if (indicator != null) {
            indicator.setTextColor(ContextCompat.getColor(context, this.timeIndicatorColor));
          }

          indicator = this.timeIndicator3TextView;
          if (indicator != null) {
            indicator.setTextColor(ContextCompat.getColor(context, this.timeIndicatorColor));
          }
        }
      }
    }

  }

  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
    // Each key is read only if present, so a later call without a key keeps the value from an
    // earlier call.
    if (args != null) {
      if (args.containsKey("timeLeftTextColor")) {
        this.timeLeftTextColor = args.getInt("timeLeftTextColor");
      }

      if (args.containsKey("timeIndicatorColor")) {
        this.timeIndicatorColor = args.getInt("timeIndicatorColor");
      }

      // The key is spelled "selectedfamilyId" with a lowercase f, and callers must use exactly
      // that spelling. A null string leaves the earlier value in place.
      if (args.containsKey("selectedfamilyId") && args.getString("selectedfamilyId") != null) {
        this.selectedFamilyId = args.getString("selectedfamilyId");
      }
    }

  }

  public final boolean isSelectedFamilyPro(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    SHRBillingController controller = this.billingController;
    if (controller == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingController");
    }

    // Returns false when either id is missing. Otherwise the controller must also report a pro
    // offer and the ids must match ignoring case, so "Pro" and "pro" count as equal.
    String proFamilyId = controller.getProFamilyId(context);
    if (proFamilyId == null) {
      return false;
    } else {
      String proFamily = proFamilyId;
      if (this.selectedFamilyId == null) {
        return false;
      } else {
        String familyId = this.selectedFamilyId;
        if (familyId != null) {
          String selectedFamily = familyId;
          controller = this.billingController;
          if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingController");
          }

          return controller.hasProOffer(context) && StringsKt.equals(selectedFamily, proFamily, true);
        } else {
          return false;
        }
      }
    }
  }

  public void hideCountdown(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");

    ViewGroup frame = this.discountCountdownFrame;
    if (frame != null) {
      // GONE rather than INVISIBLE, so the frame also gives up its space in the layout.
      frame.setVisibility(View.GONE);
    }

    FragmentActivity activity = getActivity();
    // Only a SHRMergedUpsellBillingActivity host is told; under any other host the frame just
    // disappears.
    if (activity != null && (activity instanceof SHRMergedUpsellBillingActivity)) {
      ((SHRMergedUpsellBillingActivity)activity).onCountdownHidden();
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removing the listener stops ticks from reaching the views while paused. The timer itself is
    // not cancelled and keeps counting.
    if (countDownTimer != null) {
      ((SHRCountDownTimer) countDownTimer).setTickListener(null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reattaches the listener saved in setupDiscountCountdown. When no countdown was created, the
    // timer is null and nothing happens.
    if (countDownTimer != null) {
      ((SHRCountDownTimer) countDownTimer).setTickListener(tickListener);
    }
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public final void setCountDownTimer(SHRCountDownTimer countDownTimer) {
    this.countDownTimer = countDownTimer;
  }

  public final SHRCountDownTimer getCountDownTimer() {
    return countDownTimer;
  }

  public final void setTickListener(SHRCountDownTimer.TickListener tickListener) {
    this.tickListener = tickListener;
  }

  public final SHRCountDownTimer.TickListener getTickListener() {
    return tickListener;
  }

  public final void setDiscountCountdownFrame(ViewGroup discountCountdownFrame) {
    this.discountCountdownFrame = discountCountdownFrame;
  }

  public final void setTimeLeftTextView(TextView timeLeftTextView) {
    this.timeLeftTextView = timeLeftTextView;
  }

  public final TextView getTimeLeftTextView() {
    return timeLeftTextView;
  }

  public final void setTimeIndicator1TextView(TextView timeIndicator1TextView) {
    this.timeIndicator1TextView = timeIndicator1TextView;
  }

  public final TextView getTimeIndicator1TextView() {
    return timeIndicator1TextView;
  }

  public final void setTimeIndicator2TextView(TextView timeIndicator2TextView) {
    this.timeIndicator2TextView = timeIndicator2TextView;
  }

  public final TextView getTimeIndicator2TextView() {
    return timeIndicator2TextView;
  }

  public final void setTimeIndicator3TextView(TextView timeIndicator3TextView) {
    this.timeIndicator3TextView = timeIndicator3TextView;
  }

  public final TextView getTimeIndicator3TextView() {
    return timeIndicator3TextView;
  }

  /**
   * Throws when injection has not run, so callers never receive null.
   */
  public final SHRBillingController getBillingController() {
    SHRBillingController controller = this.billingController;
    if (controller == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingController");
      throw null;
    }
    return controller;
  }

  public final String getSelectedFamilyId() {
    return selectedFamilyId;
  }

  static {
    Companion = new Companion(null);
  }

  /**
   * Holds no members. The marker constructor only delegates to the plain one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
