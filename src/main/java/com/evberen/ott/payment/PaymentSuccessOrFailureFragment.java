/*
 * Shows the outcome of a payment order, looked up by the order id passed in the arguments.
 * onCreateView inflates the layout and binds every view through initViews, which also attaches a
 * horizontal partner-image adapter. onResume asks the payment manager for the order status.
 * OrderStatusCallback then writes messages, icon, success flag and image URLs back into this
 * fragment's public fields. Clicks either go back to retry or finish the activity with RESULT_OK.
 * refresh re-shows the controls and rebinds the views after an error retry.
 */
package com.evberen.ott.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.OttApi;

import java.util.ArrayList;

public class PaymentSuccessOrFailureFragment extends BaseScreenFragment implements View.OnClickListener, Refreshable
{

    /**
     * Kept so refresh can rebind the same view tree after onCreateView has returned.
     */
    public View rootView;
    public RequestManager imageLoader;
    public FragmentActivity activity;
    public ImageView statusImage;
    public TextView titleText;
    public TextView subTitleText;
    public TextView failureText;
    public RecyclerView partnerImages;
    public Button retryButton;
    public Button startButton;
    /**
     * Drawable chosen by OrderStatusCallback. It stays 0 until then, and initViews loads whatever
     * value it holds when it runs.
     */
    public int iconRes;
    /**
     * Shared with PartnerImageAdapter, which draws one image per URL. OrderStatusCallback refills
     * it on a successful status.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String orderId = "";
    /**
     * Set by OrderStatusCallback and read by setupScreen and setControlsVisible to choose between
     * the start and retry buttons.
     */
    public boolean isSuccess = false;

    @Override
    public void refresh() {
        // Controls are shown first, based on the current isSuccess. initViews then finds the views
        // again and hides the progress indicator.
        setControlsVisible(true);
        initViews(rootView);
    }

    @Override
    public void setupScreen() {
        if(isSuccess) {
            startButton.requestFocus();
        }else{
            retryButton.requestFocus();
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Stores getActivity() rather than the parameter. onClick, onResume and the image adapter
        // all depend on this field.
        this.activity = getActivity();
    }

    @Override
    public void onClick(View v)
    {
        // Comparing view ids lets one listener serve both buttons, which OrderStatusCallback
        // registers with this fragment.
        int id = v.getId();
        if (id == R.id.retry_payment)
        {
            ((FragmentHelperActivity) activity).onBackPressed();
        } else if (id == R.id.action_start_watching)
        {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.payment_success, container, false);
        // The progress indicator is switched on here, and initViews switches it off again at its
        // end.
        findStateViews(rootView);
        setProgressVisible(true);
        initViews(rootView);
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = this.getArguments();
        // The lookup runs on every resume, so returning to this screen queries the order status
        // again.
        if (bundle != null && bundle.containsKey("bundle_payment_status"))
        {
            if ( bundle.getString("bundle_payment_status") != null)
            {
                orderId = bundle.getString("bundle_payment_status");
                // An empty id shows a toast and skips the lookup, so the progress indicator stays
                // off.
                if (orderId == null || orderId.length() == 0)
                {
                    FirebaseCrashlytics.getInstance().log("PaymentSuccessOrFailureFragment > checkOrderStatus > orderID null");
                    Toast.makeText(activity, activity.getResources().getString(R.string.subscribe_package_watch_content), Toast.LENGTH_LONG).show();
                    return;
                }
                setProgressVisible(true);
                // The callback holds this fragment and checks isAdded before touching its views.
                OttApi.getSdk(activity).getPaymentManager().getOrderStatus(orderId,new OrderStatusCallback(this));
            }
        }
    }

    /**
     * Hiding clears both button sets. Showing reveals the title, subtitle and status image, plus
     * only the button set that matches isSuccess.
     */
    public void setControlsVisible(boolean visible)
    {
        if (visible)
        {
            titleText.setVisibility(View.VISIBLE);
            subTitleText.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            if (isSuccess)
            {
                partnerImages.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
            } else
            {
                failureText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
            }
        } else
        {
            titleText.setVisibility(View.GONE);
            subTitleText.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            partnerImages.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);

            failureText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }

    public final void initViews(View rootView)
    {
        // A new Glide request manager is built on every call, both on create and on each refresh.
        imageLoader = Glide.with(getContext());
        OttApi.getSdk(activity).getMediaManager();
        statusImage = rootView.findViewById(R.id.success_failure_image);
        titleText = rootView.findViewById(R.id.title);
        subTitleText = rootView.findViewById(R.id.sub_title);
        failureText = rootView.findViewById(R.id.failure_message);
        partnerImages = rootView.findViewById(R.id.partner_images_layout);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means not reversed, so
        // partner images lie in one left-to-right row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        partnerImages.setLayoutManager(mLayoutManager);

        retryButton = rootView.findViewById(R.id.retry_payment);
        startButton = rootView.findViewById(R.id.action_start_watching);

        imageLoader.load(iconRes).into(statusImage);

        // A new adapter is attached on each call. It reads imageUrls directly rather than keeping
        // its own copy.
        PartnerImageAdapter mAdapter = new PartnerImageAdapter();
        partnerImages.setAdapter(mAdapter);
        // The image row is not focusable, which keeps D-pad focus on the buttons.
        partnerImages.setFocusable(false);

        setProgressVisible(false);
    }

    public class PartnerImageAdapter extends RecyclerView.Adapter
    {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.partner_image_view, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (imageUrls != null)
            {
                imageLoader.load(imageUrls.get(position)).into(imageViewHolder.imageView);
            }
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as empty.
            if (imageUrls == null)
                return 0;
            else
                return imageUrls.size();
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView imageView;

            public ImageViewHolder(View itemView)
            {
                super(itemView);
                // The item layout's root must itself be an ImageView, because the whole item view
                // is cast to one.
                imageView = ((ImageView) itemView);
            }
        }
    }
}
