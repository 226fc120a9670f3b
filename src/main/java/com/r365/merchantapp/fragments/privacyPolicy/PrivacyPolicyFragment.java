/*
 * Shows one of two bundled PDF documents inside the home screen: either the terms and conditions
 * or the privacy policy, chosen by the string passed to newInstance under the TAG key.
 * onCreateView fills the merchant header from shared preferences, sets the titles and hands the
 * asset name to the PDF viewer. The fragment itself receives the viewer's page-change,
 * load-complete and page-error callbacks. The last page seen is kept in a field and used as the
 * start page whenever the view is built again for the same instance.
 */
package com.r365.merchantapp.fragments.privacyPolicy;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.r365.merchantapp.R;
import com.r365.merchantapp.activities.home.HomeActivity;
import com.r365.merchantapp.utils.SharedPrefsHandler;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PrivacyPolicyFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {


    private static final String TAG = "PrivacyPolicyFragment";

    private ProgressBar progress_circular;
    private TextView txtMerchantName, txtMerchantId, txtTitle, txtSubTitle;
    private WebView webView;
    /**
     * Last page reported by onPageChanged. It starts at 0 and is passed as defaultPage on every
     * load, so a view rebuilt for the same fragment instance reopens on the page the user left.
     */
    private Integer pageNumber = 0;
    private String pdfFileName;
    private PDFView pdfView;
    private SharedPrefsHandler sharedPrefsHandler;
    private Uri uri;

    public static PrivacyPolicyFragment newInstance(String value){
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(TAG, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(TAG);
        }
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity; any other activity makes the cast in the next statement
        // throw ClassCastException.
        super.onResume();
        ((HomeActivity)getActivity()).setSelectedFragmentTag(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        txtMerchantName = view.findViewById(R.id.txtMerchantName);
        txtMerchantId = view.findViewById(R.id.txtMerchantId);

        sharedPrefsHandler = new SharedPrefsHandler(getActivity());
        txtMerchantName.setText(sharedPrefsHandler.getStringData("MerchantName"));
        txtMerchantId.setText("MID : "+sharedPrefsHandler.getStringData("MerchantCode"));

        txtTitle = view.findViewById(R.id.txtTitle);
        txtSubTitle = view.findViewById(R.id.txtSubTitle);

        pdfView = view.findViewById(R.id.pdfView);

        // getArguments() must be non-null here, which newInstance ensures. Only the value
        // TermsAndConditions, in any letter case, selects the terms document. A null value or any
        // other text, such as privacy, falls to the privacy policy branch.
        if(getArguments().getString(TAG) != null
                && getArguments().getString(TAG).equalsIgnoreCase("TermsAndConditions")){

            txtTitle.setText("Terms and Conditions");
            txtSubTitle.setText("Terms and Conditions");

            displayFromAsset("terms_and_conditions.pdf");
        }else{
            txtTitle.setText("Privacy Policy");
            txtSubTitle.setText("Privacy Policy");

            displayFromAsset("privacy_policy.pdf");
        }

        return view;
    }

    private void displayFromAsset(String assetFileName) {
        pdfFileName = assetFileName;

        // Registers this fragment for page changes, load completion and page errors, then starts
        // loading the named file from the app's assets.
        pdfView.fromAsset(pdfFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once the document has loaded. It only writes the document metadata and the bookmark
        // outline to the log and changes nothing on screen.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A page that fails to render is only logged; no message is shown to the user.
        Log.e(TAG, "Cannot load page " + page);
    }

    /**
     * Walks the bookmark tree depth-first, logging each entry before its children and adding one
     * dash to the prefix per level. A top entry Intro on page 0 with a child Scope on page 1 logs
     * "- Intro, p 0" and then "-- Scope, p 1".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

}
