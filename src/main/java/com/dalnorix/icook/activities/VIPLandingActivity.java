/*
 * Shows the VIP subscription landing screen and drives a Google Play subscription purchase through
 * the Purchase wrapper. When the list attaches, SKU details are fetched; on success they fill the
 * list adapter with the price and reveal the join button, and the stored skuDetails are needed
 * later for the token upload. Button clicks pass a login and terms-acceptance check before the
 * purchase starts, and the results arrive on a separate stream subscribed until destroy. A
 * successful purchase token is uploaded, and the server's answer decides whether the app marks the
 * user VIP and closes. Analytics events go to Firebase through the application and to Branch along
 * the way.
 */
package com.dalnorix.icook.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lukaspili.reactivebilling.model.SkuDetails;
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.util.Purchase;
import com.dalnorix.icook.util.VIPLanding;
import com.dalnorix.icook.utils.iCookUtils;
import com.trello.rxlifecycle.ActivityEvent;

import io.branch.referral.Branch;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class VIPLandingActivity extends BaseActivity {
  /**
   * Response code compared in onSkuDetailsLoaded to send the user to the Play account page.
   */
  private static Integer signInRequiredCode = 3;
  @BindView(R.id.vip_landing_listview) ListView listView;
  @BindView(R.id.vip_button_join) Button button;
  protected VIPLandingListViewAdapter adapter = null;
  /**
   * Records whether VIP state was already handled, so onResume reacts only when iCook.vip turns
   * true after onCreate ran.
   */
  private boolean vipShown;
  /**
   * Set from the first SKU in onSkuDetailsLoaded; uploadPurchaseToken and onVipUploadResult read
   * it, so they rely on that load having succeeded first.
   */
  private SkuDetails skuDetails;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_vip_landing);
    ButterKnife.bind(this);

    // One Purchase instance is shared by the SKU query, the purchase start and the purchase result
    // stream.
    Purchase purchase = new Purchase(this);

    // The intent extras are reused as the analytics bundle, so this same Bundle is later mutated
    // by onVipUploadResult; without extras an empty bundle is used.
    Bundle firebaseBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    // Deep-link launches are labelled for analytics: a non-empty benefit_id marks the item as
    // Benefit/Content, otherwise it is DeepLink/Feature.
    if (firebaseBundle.getBoolean("is_deep_link_flag", false)) {
      if (!TextUtils.isEmpty(firebaseBundle.getString("benefit_id", ""))) {
        firebaseBundle.putString("item_name", "Benefit");
        firebaseBundle.putString("item_category", "Content");
      } else {
        firebaseBundle.putString("item_name", "DeepLink");
        firebaseBundle.putString("item_category", "Feature");
      }
    }

    // SKU loading waits until the list view is attached to the window, and each attach triggers a
    // fresh query.
    RxView.attaches(listView).observeOn(AndroidSchedulers.mainThread())
    .subscribe((Void) -> querySkuDetails(purchase, firebaseBundle, Void));


    // Users who are already VIP get the VIP title and no button; vipShown is set true so onResume
    // does not close the screen for them.
    if (iCook.vip) {
      button.setVisibility(View.INVISIBLE);
      mTitle = getString(R.string.text_vip_landing_vip_title);
      vipShown = true;
    } else {
      mTitle = getString(R.string.text_vip_landing_title);
      vipShown = false;
    }

    // Clicks that fail checkPurchaseEligible are dropped, so beginPurchase runs only for logged-in
    // users whose terms checkbox is ticked.
    RxView.clicks(button)
    .filter(Void -> checkPurchaseEligible(Void))
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe((Void) -> beginPurchase(firebaseBundle, purchase, Void));

    // Purchase results arrive on this stream independently of the click that started them;
    // bindUntilEvent stops delivery at DESTROY.
    purchase.purchaseFlow().compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(purchaseResponse -> uploadPurchaseToken(purchase, firebaseBundle, purchaseResponse));
  }

  private void querySkuDetails(Purchase purchase, Bundle firebaseBundle, Void Void) {
    // Query errors are only logged, which leaves the adapter unset and the price unshown.
    purchase.getSkuDetailsResponse()
            .subscribe(response -> onSkuDetailsLoaded(firebaseBundle, response),
                    throwable -> Timber.e(throwable));
  }

  final void onSkuDetailsLoaded(Bundle firebaseBundle, GetSkuDetailsResponse response) {
    if (response.isSuccess()) {
      // Only the first SKU in the list is used; its price appears both in the list rows and in the
      // button label.
      skuDetails = response.getList().get(0);
      adapter = new VIPLandingListViewAdapter(this, this, VIPLanding.getLandingDataArray(), skuDetails.getPrice());
      listView.setAdapter(adapter);
      // The label is HTML with a line break and small text, so it goes through Html.fromHtml;
      // clearing the transformation method stops the button's default all-caps handling from
      // altering it.
      button.setText(Html.fromHtml(String.format("立即成為VIP<br /><small>7天免費，%s/每月<small>", skuDetails.getPrice())));
      button.setTransformationMethod(null);
      // begin_checkout is sent only for non-VIP users, the same condition under which the button
      // is shown.
      if(!iCook.vip) {
        button.setVisibility(View.VISIBLE);
        ((iCook)getApplication()).sendFirebase("begin_checkout", firebaseBundle);
      }
    } else {
      Timber.d("Fail to load skuDetails.");
      // When the code equals signInRequiredCode, the user is told to sign in to Google, sent to
      // the Play account page and this screen closes; any other failure code gets only the log
      // line.
      if (response.getResponseCode() == signInRequiredCode) {
        Toast.makeText(getApplicationContext(), "請先登入Google帳戶", Toast.LENGTH_SHORT).show();
        Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/"));
        startActivity(googleIntent);
        finish();
      }
    }
  }

  /**
   * Shows a prompt for the first requirement that fails: without login it opens LoginActivity,
   * otherwise unaccepted terms scroll the list to its last row. Returns true only when both
   * requirements hold.
   */
  private Boolean checkPurchaseEligible(Void Void) {
    if (!iCook.isLoggedIn()) {
      Toast.makeText(this, "請先登入會員", Toast.LENGTH_SHORT).show();
      startActivity(new Intent().setClass(this, LoginActivity.class));
    } else if (!adapter.getLicenseChecked()) {
      Toast.makeText(this, "尚未同意《愛料理VIP同意條款》", Toast.LENGTH_SHORT).show();
      listView.smoothScrollToPosition(adapter.getCount() - 1);
    }
    // Both conditions are checked again here, so a user who is neither logged in nor has accepted
    // the terms sees only the login prompt and is still rejected.
    return iCook.isLoggedIn() && adapter.getLicenseChecked();
  }

  private void beginPurchase(Bundle firebaseBundle, Purchase purchase, Void Void) {
    ((iCook)getApplication()).sendFirebase("add_payment_info", firebaseBundle);
    Branch.getInstance(getApplicationContext()).userCompletedAction("Purchase Started");

    // This response only reports how the flow was started; the PurchaseResponse with the outcome
    // comes through purchaseFlow, which onCreate subscribes to.
    purchase.startPurchase().subscribe(purchaseFlowResponse -> handlePurchaseFlowResponse(purchaseFlowResponse),
            throwable -> Timber.e(throwable));
  }

  private void handlePurchaseFlowResponse(Response purchaseFlowResponse) {
    // The flag is reset each time a flow starts, so it stays true only after onVipUploadResult
    // confirms VIP.
    PreferenceManager.getDefaultSharedPreferences(this)
                     .edit()
                     .putBoolean("checkVIPFlag", false)
                     .apply();

    // Any nonzero code shows the error dialog; zero leaves the screen waiting for the purchaseFlow
    // result.
    if (purchaseFlowResponse.getResponseCode() != 0) {
      new AlertDialog.Builder(this).setTitle("Google Play Error")
              .setMessage("Google Play回傳錯誤，目前無法訂閱，請稍候再試")
              .show();
    }
  }

  private void uploadPurchaseToken(Purchase purchase, Bundle firebaseBundle, PurchaseResponse purchaseResponse) {
    // Unsuccessful purchase responses are ignored here; only a successful one sends its token and
    // skuDetails to the server.
    if (purchaseResponse.isSuccess()) {
      purchase.uploadPurchaseToken(purchaseResponse.getPurchase().getPurchaseToken(), skuDetails).subscribe(
              loginResult -> onVipUploadResult(firebaseBundle, purchaseResponse, loginResult),
              throwable -> onVipUploadError(throwable));
    }
  }

  private void onVipUploadResult(Bundle firebaseBundle, PurchaseResponse purchaseResponse, LoginResult loginResult) {
    // A null result does nothing; a result without VIP shows the server's error text and keeps the
    // screen open.
    if (loginResult != null) {
      if (loginResult.getVip()) {
        Toast.makeText(this, "恭喜成為愛料理VIP", Toast.LENGTH_SHORT).show();

        PreferenceManager.getDefaultSharedPreferences(this)
                         .edit()
                         .putBoolean("checkVIPFlag", true)
                         .apply();

        // The purchase token doubles as the transaction id in the shared analytics bundle.
        firebaseBundle.putString("transaction_id", purchaseResponse.getPurchase().getPurchaseToken());
        ((iCook)getApplication()).sendFirebase("ecommerce_purchase", firebaseBundle);

        // Builds the Branch purchase event with the VIP identifier, the price and the currency;
        // JSON errors are swallowed, so the event is still sent, possibly with fewer fields.
        JSONObject event = new JSONObject();
        try {
          JSONArray contentItems = new JSONArray();
          contentItems.put("com.dalnorix.icook.vip");
          event.put("$canonical_identifier_list", contentItems);
          event.put("$amount", skuDetails.getPriceAmountMicros() / 1e7f); // divide by 10^6 and again by 10
          event.put("$currency", skuDetails.getPriceCurrencyCode());
        } catch (Exception ignore) {

        }
        Branch.getInstance(getApplicationContext()).userCompletedAction("Purchased", event);

        // Updates the static flag that onCreate and onResume read, then closes the screen.
        iCook.vip = true;
        finish();
      } else {
        Toast.makeText(this, loginResult.getError(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * The flag is reset on every upload error. Only HTTP errors that carry a response and have code
   * 424 or 403 get a dialog; all other errors stay silent.
   */
  private void onVipUploadError(Throwable throwable) {
    PreferenceManager.getDefaultSharedPreferences(this)
                     .edit()
                     .putBoolean("checkVIPFlag", false)
                     .apply();

    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException)throwable;
      if (httpException.response() != null) {
        if (httpException.code() == 424) {
          new AlertDialog.Builder(this).setTitle("Error")
                  .setMessage("Google Play 回傳錯誤，目前無法訂閱，請稍候再試")
                  .show();
        } else if (httpException.code() == 403) {
          new AlertDialog.Builder(this).setTitle("Error")
                  .setMessage("你的 Google Account 已經訂閱過愛料理VIP，請用當初購買VIP的愛料理帳號登入")
                  .show();
        }
      }
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Runs each time the screen becomes visible, including when it returns from LoginActivity.
    Branch.getInstance(getApplicationContext()).userCompletedAction("Add to Cart");
  }

  @Override protected void onResume() {
    super.onResume();
    // If iCook.vip became true while vipShown was false, the toast is shown once and the screen
    // closes.
    if (iCook.vip && ! vipShown) {
      Toast.makeText(this, "你已經是VIP了", Toast.LENGTH_SHORT).show();
      vipShown = true;
      finish();
    }
  }

  /**
   * Adapter over a JSON array of row descriptions: each object's viewType picks a row layout (0
   * picture, 1 text, 2 license), and the license checkbox state is kept in licenseChecked for the
   * join-button check.
   */
  public class VIPLandingListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private douglas.json.JSONArray dataArray;
    public String price;
    private Boolean licenseChecked;
    private Activity activity;

    /**
     * Objects without viewType fall back to 3, a type that getView only logs.
     */
    @Override public int getItemViewType(int position) {
      douglas.json.JSONObject item = getItem(position);

      if (!item.isNull("viewType")) {
        return item.optInt("viewType");
      } else {
        return 3;
      }
    }

    @Override public int getViewTypeCount() {
      return 3;
    }

    /**
     * activity is used to open the terms page and context supplies the inflater. licenseChecked
     * starts true, so purchases pass the terms check until the checkbox listener reports
     * otherwise.
     */
    public VIPLandingListViewAdapter(Activity activity, Context context, douglas.json.JSONArray dataArray, String price) {
      this.activity = activity;
      this.price = price;
      this.context = context;
      this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.dataArray = dataArray;
      this.licenseChecked = true;
      Timber.d("dataArray = %s", this.dataArray);
    }

    @Override public int getCount() {
      return dataArray.length();
    }

    @Override public douglas.json.JSONObject getItem(int position) {
      return dataArray.optJSONObject(position);
    }

    public boolean getLicenseChecked() {
      return licenseChecked;
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      douglas.json.JSONObject item = getItem(position);
      final int viewType = getItemViewType(position);
      ViewHolder holder;

      // Rows are inflated only when no recycled view is passed in; a recycled view reuses the
      // holder stored in its tag.
      if (convertView == null) {
        switch (viewType) {
          case 0:
            convertView = inflater.inflate(R.layout.vip_item_picture, parent, false);
            break;
          case 1:
            convertView = inflater.inflate(R.layout.vip_item_text, parent, false);
            break;
          case 2:
            convertView = inflater.inflate(R.layout.vip_item_license, parent, false);
            break;
          case 3:
            Timber.d("viewType error! item:%s", item);
            break;
        }

        // Each inflated view is bound once, and the tag lets recycled rows skip the view lookups.
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder)convertView.getTag();
      }

      switch (viewType) {
        case 0:
          // The image field holds a drawable resource id.
          holder.imageView.setImageResource(item.optInt("image"));
          break;
        case 1:
          holder.textTitle.setText(item.optString("title"));
          holder.textContent.setText(item.optString("content"));
          // For knowMore rows, content is treated as a format string filled with the adapter's
          // price, replacing the plain text set just above.
          if (item.optBoolean("knowMore"))
            holder.textContent.setText(String.format(item.optString("content"), price));
          break;
        case 2:
          // SPANNABLE keeps the HTML-styled text, and tapping anywhere on the text opens the terms
          // page.
          holder.textContent.setText(Html.fromHtml(item.optString("content")), TextView.BufferType.SPANNABLE);
          holder.textContent.setOnClickListener(this::openVipTerms);
          // The listener is set on every bind, replacing any earlier one on a recycled checkbox.
          holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onLicenseCheckChanged(holder, buttonView, isChecked));
          break;
        case 3:
          Timber.d("viewType error! item:%s", item);
          break;
      }

      // Rows flagged with backgroundColor get the card-space background.
      if (item.optBoolean("backgroundColor")) {
        holder.relativeLayout.setBackgroundResource(R.color.ic_card_space_background_color);
      }

      return convertView;
    }

    final void openVipTerms(View view) {
      iCookUtils.launchCustomTab(activity, "https://newsroom.example/vip/?ref=android");
    }

    final void onLicenseCheckChanged(ViewHolder holder, CompoundButton buttonView, boolean isChecked) {
      // Reads the state from the holder's checkbox rather than from isChecked; the listener is
      // attached to that same checkbox.
      licenseChecked = holder.checkBox.isChecked();
    }

    /**
     * ButterKnife fills these fields through the generated ViewBinding. The nullable ones stay
     * null in layouts that lack them, so each row type touches only its own views.
     */
    class ViewHolder {
      public ViewHolder(View containerView) {
        ButterKnife.bind(this, containerView);
      }

      @Nullable @BindView(R.id.vip_item_picture) ImageView imageView;
      @Nullable @BindView(R.id.vip_item_text_title) TextView textTitle;
      @Nullable @BindView(R.id.vip_item_text_content) TextView textContent;
      @BindView(R.id.vip_relativeLayout) RelativeLayout relativeLayout;
      @Nullable @BindView(R.id.vip_item_checkBox) CheckBox checkBox;
    }
  }
}
