/*
 * Shows the "More" tab: merchant and user details read from shared preferences, a profile picture,
 * and a set of rows and links. Each of these either opens another screen inside HomeActivity,
 * shows a "Coming Soon" toast, or asks for logout confirmation. The host must be HomeActivity,
 * because getActivity() is cast to it for navigation, tab highlighting and logout. The logout
 * dialog reports the user's choice back through onLogout or onCancel.
 */
package com.r365.merchantapp.fragments.more;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.fragments.dialogs.LogoutDialogFragment;
import com.r365.merchantapp.utils.Constants;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.r365.merchantapp.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoreFragment extends Fragment implements View.OnClickListener, LogoutDialogFragment.OnLogoutDialogOperation {

    /**
     * Bundle key for the single argument stored by newInstance.
     */
    private static final String ARG_PARAM1 = "MoreFragment";

    private LinearLayout ll_reprint_receipts, ll_help, ll_reports, ll_languages, ll_clear_cache, ll_app_version, ll_logout;
    private TextView txt_terms_and_conditions, txt_privacy_policy, txt_app_version;
    private TextView txtMerchantName, txtMerchantId, txtSTMNAME, txtSTMId;
    private ImageView profilePic;


    private SharedPrefsHandler sharedPrefsHandler;


    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param selectedFragmentTag Parameter 1.
     * @return A new instance of fragment MoreFragment.
     */
    public static MoreFragment newInstance(String selectedFragmentTag) {
        MoreFragment fragment = new MoreFragment();
        // Arguments go into a Bundle rather than into constructor fields, so the framework keeps
        // them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, selectedFragmentTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtMerchantId = view.findViewById(R.id.txtMerchantId);
        // One handler reads every stored value shown on this screen: names, codes and the picture.
        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : "+ sharedPrefsHandler.getStringData("MerchantCode"));

        txtSTMNAME = view.findViewById(R.id.txtSTMNAME);
        txtSTMId = view.findViewById(R.id.txtSTMId);
        txtSTMNAME.setText(sharedPrefsHandler.getStringData("CName"));
        txtSTMId.setText("User Id : "+ sharedPrefsHandler.getStringData("CashierCode"));


        // Each row and link sends its clicks to this fragment's onClick, which chooses the action
        // by view id.
        ll_reprint_receipts = view.findViewById(R.id.ll_reprint_receipts);
        ll_reprint_receipts.setOnClickListener(this);

        ll_reports = view.findViewById(R.id.ll_reports);
        ll_reports.setOnClickListener(this);

        ll_help = view.findViewById(R.id.ll_help);
        ll_help.setOnClickListener(this);

        ll_languages = view.findViewById(R.id.ll_languages);
        ll_languages.setOnClickListener(this);

        ll_clear_cache = view.findViewById(R.id.ll_clear_cache);
        ll_clear_cache.setOnClickListener(this);

        ll_app_version = view.findViewById(R.id.ll_app_version);
        ll_app_version.setOnClickListener(this);

        ll_logout = view.findViewById(R.id.ll_logout);
        ll_logout.setOnClickListener(this);

        txt_terms_and_conditions = view.findViewById(R.id.txt_terms_and_conditions);
        txt_terms_and_conditions.setOnClickListener(this);

        txt_privacy_policy = view.findViewById(R.id.txt_privacy_policy);
        txt_privacy_policy.setOnClickListener(this);

        txt_app_version = view.findViewById(R.id.txt_app_version);
        txt_app_version.setText("Version DAAV1.0.2");

        profilePic = view.findViewById(R.id.profilePic);
        // Profile picture is stored as a Base64 string
        if(sharedPrefsHandler.getStringData("CImage")!=null && !sharedPrefsHandler.getStringData("CImage").equalsIgnoreCase("")){
            Log.e("CImage=> ",sharedPrefsHandler.getStringData("CImage"));
            byte[] decodedString = Base64.decode(sharedPrefsHandler.getStringData("CImage"), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            profilePic.setImageBitmap(decodedByte);
        }

        return view;
    }

    @Override
    public void onResume() {
        // On every resume, including a return through back navigation, this tab is reported to
        // HomeActivity so that the selected tag and the highlighted navigation item, index 4,
        // match the visible screen.
        super.onResume();
        ((HomeActivity) getActivity()).setSelectedFragmentTag("MoreFragment");
        ((HomeActivity) getActivity()).highlightNavigation(4);
    }

    @Override
    public void onClick(View v) {
        // Reprint and reports share the toast; help, clear cache, terms and privacy ask
        // HomeActivity for a screen by tag string; logout goes through a confirmation dialog
        // first.
        switch (v.getId()) {
            case R.id.ll_reprint_receipts:
                showComingSoon();
                break;

            case R.id.ll_reports:
                showComingSoon();
                break;

            case R.id.ll_help:
                ((HomeActivity) getActivity()).setFragmentFromMore("HelpFragment");
                break;

            case R.id.ll_clear_cache:
                ((HomeActivity) getActivity()).setFragmentFromMore("ClearCacheFragment");
                break;

            case R.id.ll_logout:
                showLogoutDialog();
                break;

            case R.id.txt_terms_and_conditions:
                ((HomeActivity) getActivity()).setFragmentFromMore("TermsAndConditions");
                break;

            case R.id.txt_privacy_policy:
                ((HomeActivity) getActivity()).setFragmentFromMore("PrivacyPolicy");
                break;

            default:
                break;
        }
    }

    private void showComingSoon() {
        // requireActivity throws IllegalStateException when the fragment is not attached, instead
        // of returning null.
        Utils.showToastShort(requireActivity(), "Coming Soon...");
    }

    private void showLogoutDialog(){

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // This fragment is passed to the dialog as its listener, so the user's choice comes back
        // through onLogout or onCancel.
        LogoutDialogFragment logoutDialogFragment = LogoutDialogFragment.newInstance(
                getActivity().getResources().getString(R.string.str_logout_title),
                getActivity().getResources().getString(R.string.str_logout_subtitle), this);
        // The dialog is shown under the tag from Constants, in the activity's fragment manager.
        logoutDialogFragment.show(fragmentManager, Constants.CommonTopupSuccessDialogFragment);
    }

    @Override
    public void onLogout(){
        ((HomeActivity) getActivity()).logout();
    }

    @Override
    public void onCancel(){

    }

}
