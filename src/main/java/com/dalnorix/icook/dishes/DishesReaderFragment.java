/*
 * Shows one dish's photo as a zoomable image. newInstance stores the dish JSON as a string
 * argument, onCreate parses it back into dishData, and onViewCreated reads the medium photo URL
 * and loads it with Picasso into an ImageView wrapped by PhotoViewAttacher. A tap on the photo
 * calls toggleDishInfo on the host activity, which must therefore be a DishesPagerActivity.
 */
package com.dalnorix.icook.dishes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DishesReaderFragment extends Fragment {

    final String TAG = DishesReaderFragment.class.getSimpleName();
    private JSONObject dishData;

    @Bind(R.id.img_dishes)
    ImageView imageDishes;

    /**
     * The dish is stored as its JSON text because a Bundle cannot hold a JSONObject; _dataObj must
     * not be null.
     */
    public static DishesReaderFragment newInstance(JSONObject _dataObj) {
        DishesReaderFragment f = new DishesReaderFragment();
        Bundle args = new Bundle();
        args.putString("dataObj", _dataObj.toString());
        f.setArguments(args);
        return f;
    }

    public DishesReaderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dishes_reader, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        try {
            // A parse failure leaves dishData null.
            dishData = new JSONObject(bundle.getString("dataObj"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // The URL stays empty when "photos" or "medium" is missing, and then no load is started.
        String imageURL = "";
        try {
            imageURL = dishData.getJSONObject("photos").getJSONObject("medium").optString("url").trim();
            Log.d(TAG, "imageUrl = " + imageURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The attacher is kept in a field because the Picasso callbacks below use it after the
        // load finishes.
        photoAttacher = new PhotoViewAttacher(imageDishes);
        photoAttacher.a(this::onPhotoTap);

        if (!TextUtils.isEmpty(imageURL)) {
            Picasso.with(getActivity())
                    .load(imageURL)
                    .a(R.drawable.browse_card_default_2x)
                    .into(imageDishes, new Callback() {
                        // Success and failure both make the same call on the attacher.
                        @Override
                        public void a() {
                            photoAttacher.k();
                        }

                        @Override
                        public void b() {
                            photoAttacher.k();
                        }
                    });
        }
    }


    PhotoViewAttacher photoAttacher;

    /**
     * The cast throws ClassCastException when the fragment is hosted by any other activity.
     */
    final void onPhotoTap(View view, float x, float y) {
        ((DishesPagerActivity) getActivity()).toggleDishInfo();
    }

}
