/*
 * Runs a two-step password reset screen: the user sends a mail id, then enters an activation code
 * and a new password twice. onCreateView inflates the layout and Initialize binds views, fonts and
 * listeners; onClick checks connectivity and input before starting one of two AsyncTasks. Each
 * task shows the shared progress dialog, posts form fields through ServiceHandler, lets
 * UserVerification read the JSON reply, then dismisses the dialog and reports the outcome on the
 * UI thread. A successful first step makes activateLayoutGroup visible; a successful second step
 * opens Home_FragmentActivity.
 */
package com.bratadex.Home.extras;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratadex.Home.Home_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.Utilities.Validation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * ForgetPassword Fragment.
 */
public class ForgetPassword_Fragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private EditText actcode_editText, usermailid_editText, confirmpassword_edittext,
            password_edittext;
    private TextView textView2, textView22, fptext;
    private ProgressDialog progressDialog;
    private Typeface typefaceNormal;
    /**
     * Obtained once from the static accessor of UserVerification; both tasks use it to turn the
     * reply JSON into a Boolean.
     */
    UserVerification userVerification;
    private NetworkStatus nw;
    private RelativeLayout mailid_button, activatepwd_button;
    Sharedpreferences prefVals;
    private RelativeLayout activateLayoutGroup;
    private LinearLayout LinearLayout1;
    /**
     * Assigned in onClick only after a mail id passes validation.
     */
    InputMethodManager inputMethodManager;

    public ForgetPassword_Fragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.forgetpassword_layout, container, false);
        Initialize(view);
        return view;
    }

    /**
     * Must run before any click, since onClick and both tasks rely on the fields and listeners it
     * sets. Every id looked up here must exist in forgetpassword_layout; a missing one leaves null
     * and the setTypeface or listener call after it throws.
     */
    private void Initialize(View v) {
        nw = new NetworkStatus(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        prefVals = Sharedpreferences.getUserDataObj(getActivity());

        fptext = (TextView) v.findViewById(R.id.fptext);

        textView22 = (TextView) v.findViewById(R.id.textView22);
        textView2 = (TextView) v.findViewById(R.id.textView2);
       
        userVerification = UserVerification
                .getUserVerificationObject();
        usermailid_editText = (EditText) v.findViewById(R.id.usermailid_editText);

        actcode_editText = (EditText) v.findViewById(R.id.actcode_editText);
        confirmpassword_edittext = (EditText) v.findViewById(R.id.confirmpassword_edittext);
        password_edittext = (EditText) v.findViewById(R.id.password_edittext);
        mailid_button = (RelativeLayout) v.findViewById(R.id.send_forget);
        activateLayoutGroup = (RelativeLayout) v.findViewById(R.id.rrr);
        activatepwd_button = (RelativeLayout) v.findViewById(R.id.activatepwd_button);
        LinearLayout1 = (LinearLayout) v.findViewById(R.id.LinearLayout1);


        // Loaded from the app assets on each view creation; createFromAsset throws if the file is
        // not there.
        String fontPath = "font/Sansation_Regular.ttf";
        typefaceNormal = Typeface.createFromAsset(
                getActivity().getAssets(), fontPath);


        textView22.setTypeface(typefaceNormal);
        textView2.setTypeface(typefaceNormal);
        usermailid_editText.setTypeface(typefaceNormal);
        actcode_editText.setTypeface(typefaceNormal);
        confirmpassword_edittext.setTypeface(typefaceNormal);
        password_edittext.setTypeface(typefaceNormal);
        fptext.setTypeface(typefaceNormal);

        mailid_button.setOnClickListener(this);
        activatepwd_button.setOnClickListener(this);
        LinearLayout1.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in Initialize lead to a branch; any other id falls
        // through to default.
        switch (v.getId()) {

            case R.id.send_forget:
                if (nw.isOnline()) {
                    // A false result only shows a toast; no request is started.
                    if (Validation.isEmailAddress(usermailid_editText, true)) {
                        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus is null when no view holds focus, so the keyboard is
                        // hidden only when one does.
                        if (getActivity().getCurrentFocus() != null)
                            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                        // A new task each time, because an AsyncTask instance can execute only
                        // once.
                        new ForgotPwdAsyncTask().execute(usermailid_editText.getText().toString());
                    } else {
                        showToast("Invalid...");
                    }
                } else {
                    showToast("no internet");
                }

                break;
            case R.id.activatepwd_button:
                if (nw.isOnline()) {

                    // Both fields must match and be non-empty: "abc" and "abc" passes, while ""
                    // and "" fails and shows the mismatch toast as well.
                    if (password_edittext.getText().toString().equals(confirmpassword_edittext.getText().toString()) && !password_edittext.getText().toString().equals("") && !confirmpassword_edittext.getText().toString().equals("")) {
                        // Sends the mail field as it stands, without the first step's format
                        // check, plus the code and both passwords, in the order the task reads
                        // params[0] to params[3].
                        new Activate_ForgotPwdAsyncTask().execute(usermailid_editText.getText().toString(), actcode_editText.getText().toString(), password_edittext.getText().toString(), confirmpassword_edittext.getText().toString());
                    } else {
                        showToast("Password Mismatch...");
                    }
                } else {
                    showToast("no internet");
                }
                break;

            default:
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Also called from onPostExecute; if the fragment has detached by then, getActivity is null
     * and the resulting exception is caught there.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the mail id to the FORGET_PASSWORD URL and returns whether UserVerification accepted
     * the reply.
     */
    private class ForgotPwdAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Starts as true and is changed by a parsed response, a missing response or an exception.
         */
        Boolean result = true;
        String json = null;
        /** Set when the server gives no reply; onPostExecute then says "not exist". */
        boolean noReply = false;
        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                ServiceHandler sh = new ServiceHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);

                nameValuePairs.add(new BasicNameValuePair("email", params[0]));

                json = sh.makeServiceCall(
                        AppConstant.URL.FORGET_PASSWORD
                                .getUrl(),
                        2, nameValuePairs);
                // A null from makeServiceCall means no reply at all, which is kept apart from a
                // negative reply through noReply.
                if (json != null) {
                    result = userVerification.get_ForgetPwdStatus(json);
                } else {
                    noReply = true;
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            json = null;
            return result;
        }

        @Override
        protected void onPostExecute(Boolean state) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Connectivity is checked again after the call; a failed call made offline shows
                // only the no-internet message, while a mail id the server accepted still counts.
                if (nw.isOnline() || state) {
                    if (state) {
                        showToast("Password sent to your mail check");
                        activateLayoutGroup.setVisibility(View.VISIBLE);

                    } else {
                        // Example: online with a null reply shows "not exist"; online with a
                        // parsed false shows the not-registered text.
                        showToast(noReply ? "not exist" : "Sorry , email id not registered");
                    }
                } else {
                    showToast("no internet");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the outer layout hides the keyboard, when a view holds it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        return false;
    }

    /**
     * Follows the same flow as ForgotPwdAsyncTask, but sends four fields to the
     * ACTIVATE_FORGETPASSWORD URL and parses the reply with getNewPasswordStatus_ForgetPwdStatus.
     */
    private class Activate_ForgotPwdAsyncTask extends AsyncTask<String, Void, Boolean> {
        Boolean result = true;
        String json = null;
        /** Set when the server gives no reply; onPostExecute then says "not exist". */
        boolean noReply = false;
        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                ServiceHandler sh = new ServiceHandler();
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("email", params[0]));
                // These field names are what the server reads; the values come from params[1] to
                // params[3] in the order onClick passed them.
                nameValuePairs.add(new BasicNameValuePair("activationCode", params[1]));
                nameValuePairs.add(new BasicNameValuePair("newPassword", params[2]));
                nameValuePairs.add(new BasicNameValuePair("confirmPassword", params[3]));
              
                json = sh.makeServiceCall(
                        AppConstant.URL.ACTIVATE_FORGETPASSWORD
                                .getUrl(),
                        2, nameValuePairs);
                if (json != null) {
                    result = userVerification.getNewPasswordStatus_ForgetPwdStatus(json);
                } else {
                    noReply = true;
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // As in the first task, an exception leaves noReply false, so an online user sees
                // "Invalid code...".
                result = false;
            }
            json = null;
            return result;
        }

        @Override
        protected void onPostExecute(Boolean state) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // As in the first task, being offline here shows the no-internet message unless
                // the server already changed the password.
                if (nw.isOnline() || state) {
                    if (state) {
                        showToast("You have successfully changed your password.");
                        Intent intent= new Intent(getActivity(), Home_FragmentActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // Home_FragmentActivity in the task and brings it forward instead of
                        // stacking a new copy on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        showToast(noReply ? "not exist" : "Invalid code...");
                    }
                } else {
                    showToast("no internet");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



}
