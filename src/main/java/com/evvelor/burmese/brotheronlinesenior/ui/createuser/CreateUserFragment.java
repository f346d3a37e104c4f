/*
 * Collects a new account's name, password, 2D, 3D and slot percentages and body and maung limits,
 * then checks them in a fixed order where the first failure marks fields or shows a toast and
 * stops. Once every check passes, createMaster builds a MasterCreate and hands it to the
 * activity-scoped CreateUserViewModel together with the stored token. The returned LiveData only
 * carries a response whose status is true, and that response opens a dialog that shows the ID and
 * password and offers to copy them. The view fields are looked up in onActivityCreated, so the
 * click and dialog code depend on that having run first.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.createuser;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MasterCreate;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

public class CreateUserFragment extends Fragment implements View.OnClickListener {

    private EditText edCUName, edCUPassword, edCUConfirmPassword;
    private EditText edCU3DPercent, edCU2DPercent,edCUSlotPercent,edCUMaungLimit,edCUBodyLimit;
    private Button btCUCreate;
    Button btOk, btCopy;
    /**
     * The filter tests whether the typed text is a substring of this string, so a single digit is
     * blocked, and so is a pasted run such as "345", but "53" is not.
     */
    private String blockCharacterSet = "0123456789";

    private int id=0;
    CreateUserViewModel createUserViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_user, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        // Returning here leaves every view field unset, so nothing else in the fragment gets wired
        // up.
        if(v==null)return;

        edCUName = v.findViewById(R.id.edCUName);
        // The digit filter runs first, and then the name is capped at 15 characters.
        edCUName.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(15)});
        edCUPassword = v.findViewById(R.id.edCUPassword);
        edCUConfirmPassword = v.findViewById(R.id.edCUConfirmPassword);
        edCU3DPercent = v.findViewById(R.id.edCU3DPercent);
        edCU2DPercent = v.findViewById(R.id.edCU2DPercent);
        edCUSlotPercent = v.findViewById(R.id.edCUSlotPercent);
        edCUMaungLimit=v.findViewById(R.id.edCUMaungLimit);
        edCUBodyLimit=v.findViewById(R.id.edCUBodyLimit);

        btCUCreate = v.findViewById(R.id.btCUCreate);
        btCUCreate.setOnClickListener(this);

        Bundle bundle=getArguments();
        if(bundle!=null){
            // The id stays 0 when the fragment is opened without arguments.
            id=bundle.getInt("data");
        }

        edCUName.setHint("\u1021\u102d\u102f\u1004\u103a\u1012\u102e");
        edCUPassword.setHint("စကားဝှက်");
        edCUConfirmPassword.setHint("စကားဝှက်ထပ်မံထည့်ပါ");
        edCU3DPercent.setHint("3D % ");
        edCU2DPercent.setHint("2D % ");
        edCUBodyLimit.setHint("ဘော်ဒီဘရိတ်");
        edCUMaungLimit.setHint("\u1019\u1031\u102c\u1004\u103a\u1038\u1018\u101b\u102d\u1010\u103a");
        edCUSlotPercent.setHint("\u1000\u102c\u1005\u102e\u1014\u102d\u102f %\u104a \u1000\u103c\u1000\u103a %\u104a \u1002\u101c\u102f\u1036\u1038\u1002\u101c\u102f\u1036\u1038 %\u104a \u1019\u101c\u1031\u1038 %\u104a \u1041\u1040\u1046\u1000\u1031\u102c\u1004\u103a %\u104a \u1018\u1031\u102c\u101c\u102f\u1036\u1038 %\u104a \u1000\u103b\u102c\u1038\u1014\u1002\u102b\u1038 %\u104a \u1000\u1012\u103a\u1002\u102d\u1019\u103a\u1038 %\u104a\u1011\u102e\u1018\u1031\u102c\u101c\u102f\u1036\u1038 %");

        getActivity().setTitle(getString(R.string.create_master_account));
        // Forces the 2D and 3D fields visible whatever visibility the layout gives them.
        showPercentageEditText();
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: empty name or password, then
        // mismatch, then length.
        if (isNameAndPasswordEmpty()) {
            showNameAndPasswordEmptyError();
            return;
        } else if (!isPasswordMatch()) {
            showPasswordNotMatchError();
            return;
        } else if(edCUConfirmPassword.getText().toString().length()<5){
            edCUPassword.setError(getString(R.string.password_length_noti));
            edCUConfirmPassword.setError(getString(R.string.password_length_noti));
            return;
        }

        if(isPercentageEmpty()) {
            showPercentageEmptyError();
            return;
        }
        // The empty check above guarantees text is present, but Integer.parseInt still throws
        // NumberFormatException for text that is not an int, such as a value above 2147483647.
        int bodyamt=Integer.parseInt(edCUBodyLimit.getText().toString());
        // The cap is inclusive: with Util.bodyAmount at 1000, an entry of 1000 passes and 1001
        // shows the toast, which includes the cap.
        if(bodyamt>Util.bodyAmount){
            TToast.makeAndShowText(getContext(),"\u1019\u102d\u1019\u102d \u1018\u1031\u102c\u103a\u1012\u102e\u1018\u101b\u102d\u1010\u103a\u1015\u1019\u102c\u100f "+Util.bodyAmount+" \u1011\u1000\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u104d \u1011\u100a\u103a\u1037\u1019\u101b\u1015\u102b\u104b");
           return;
        }
        int maungamt=Integer.parseInt(edCUMaungLimit.getText().toString());
        // Same inclusive check as the body limit, against Util.maungAmount.
        if(maungamt>Util.maungAmount){
            TToast.makeAndShowText(getContext(),"\u1019\u102d\u1019\u102d \u1019\u1031\u102c\u1004\u103a\u1038\u1018\u101b\u102d\u1010\u103a\u1015\u1019\u102c\u100f "+Util.maungAmount+" \u1011\u1000\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u104d \u1011\u100a\u103a\u1037\u1019\u101b\u1015\u102b\u104b");
            return;
        }
        createMaster();
    }

    /**
     * Re-reads every field rather than reusing the values parsed in onClick, so it relies on
     * onClick having validated them just before.
     */
    private void createMaster() {
        String name = edCUName.getText().toString();
        String email = Util.toEmail(name);
        if(email.contains(" ")){
            // Strips any whitespace runs left in the address that Util.toEmail builds from the
            // name.
            email=email.replaceAll("\\s+","");
        }
        String password = edCUPassword.getText().toString();
        int threeDPercent = Integer.parseInt(edCU3DPercent.getText().toString());
        int bodylimit=Integer.parseInt(edCUBodyLimit.getText().toString());
        int maunglimit=Integer.parseInt(edCUMaungLimit.getText().toString());
        int twoDPercent = Integer.parseInt(edCU2DPercent.getText().toString());
        int slotpercentage=Integer.parseInt(edCUSlotPercent.getText().toString());
        // The arguments are positional: twoDPercent comes before threeDPercent even though they
        // are parsed in the other order, and the empty string and three zeros are fixed values.
        MasterCreate masterCreate=new MasterCreate( name,email, password,"",0,0,0,twoDPercent,threeDPercent,slotpercentage,bodylimit,maunglimit);
        // Scoping to the activity gives this fragment the same view model instance each time it is
        // recreated in that activity.
        createUserViewModel = ViewModelProviders.of(getActivity()).get(CreateUserViewModel.class);
        // Every click registers a fresh observer on a new LiveData; it ends with this fragment's
        // view, so it cannot fire after the screen is gone.
        createUserViewModel.masterCreate(getContext(),masterCreate, MySharePreference.getInstance(getActivity()).getToken()).observe(getViewLifecycleOwner(), new Observer<DefaultResponse>() {
            @Override
            public void onChanged(DefaultResponse defaultResponse) {
               // The view model only sets a value when the status is true, so this check is a
               // second guard on the same condition.
               if(defaultResponse.getStatus()){
                   // The e-mail that was created, spaces removed, gives the ID that can log in.
                   showDialog(masterCreate.getEmail(),password);
               }
            }
        });
    }
    private void showDialog(String email,String password) {
        // The ID is the created e-mail without its member domain.
        email=Util.toName(email);
        // The dialog has no title and a transparent window background, so only the create_dialog
        // layout draws on screen.
        final Dialog dialog = new Dialog(getActivity(),R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_dialog);
        TextView tvCreateData=dialog.findViewById(R.id.tvCreateData);
        btOk = dialog.findViewById(R.id.btOk);
        btCopy = dialog.findViewById(R.id.btCopy);
        // The copy button copies this whole text, both labelled lines, not just the values.
        tvCreateData.setText("MASTER_ID :    " +email+"\n"+"PASSWORD :    "+password);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label",tvCreateData.getText());
                // The clip is plain text with the description "label"; after the toast the dialog
                // closes.
                clipboard.setPrimaryClip(clip);
                TToast.makeAndShowText(getContext(), "Copy");
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancel disabled, back and outside touches are ignored, so only Ok or Copy close the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    private boolean isPercentageEmpty() {
        // True if any of the five numeric fields is empty, so the two limit fields count here too.
        return TextUtils.isEmpty(edCU2DPercent.getText()) ||
                TextUtils.isEmpty(edCU3DPercent.getText())||
                TextUtils.isEmpty(edCUSlotPercent.getText())||
                TextUtils.isEmpty(edCUBodyLimit.getText())||
                TextUtils.isEmpty(edCUMaungLimit.getText());
    }

    private void showPercentageEmptyError() {
        // Each empty field is marked on its own, so all the missing ones show an error at once,
        // and the limit fields get the same add_percentage message.
        if (TextUtils.isEmpty(edCU2DPercent.getText())) {
            edCU2DPercent.setError(getString(R.string.add_percentage));
        }
        if (TextUtils.isEmpty(edCU3DPercent.getText())) {
            edCU3DPercent.setError(getString(R.string.add_percentage));
        }
        if (TextUtils.isEmpty(edCUSlotPercent.getText())) {
            edCUSlotPercent.setError(getString(R.string.add_percentage));
        }
        if (TextUtils.isEmpty(edCUBodyLimit.getText())) {
            edCUBodyLimit.setError(getString(R.string.add_percentage));
        }
        if (TextUtils.isEmpty(edCUMaungLimit.getText())) {
            edCUMaungLimit.setError(getString(R.string.add_percentage));
        }
    }

    private void showPercentageEditText() {
        edCU2DPercent.setVisibility(View.VISIBLE);
        edCU3DPercent.setVisibility(View.VISIBLE);
    }


    private boolean isNameAndPasswordEmpty() {
        // Checks for empty text only, so a name or password made of spaces passes.
        return TextUtils.isEmpty(edCUName.getText()) ||
                TextUtils.isEmpty(edCUPassword.getText()) ||
                TextUtils.isEmpty(edCUConfirmPassword.getText());
    }

    private boolean isPasswordMatch() {
        // An exact, case-sensitive comparison with no trimming, so "abc " and "abc" do not match.
        return edCUPassword.getText().toString().equals(edCUConfirmPassword.getText().toString());
    }

    private void showNameAndPasswordEmptyError() {
        if (TextUtils.isEmpty(edCUName.getText())) {
            edCUName.setError(getString(R.string.noempty_username));
        }
        if (TextUtils.isEmpty(edCUPassword.getText())) {
            edCUPassword.setError(getString(R.string.noempty_password));
        }
        if (TextUtils.isEmpty(edCUConfirmPassword.getText())) {
            edCUConfirmPassword.setError(getString(R.string.noempty_password));
        }

    }

    private void showPasswordNotMatchError() {
        edCUConfirmPassword.setError(getString(R.string.no_match_pass));
        edCUPassword.setError(getString(R.string.no_match_pass));
    }

    // Rejects a digit as the first character of the name
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // dstart and dend both 0 means an insertion at the very start that replaces nothing.
            // Typing "7" into an empty field is dropped, typing "7" after "a" is kept, and typing
            // "7" in front of existing text "ab" is also dropped.
            if (source != null && dstart == 0 && dend == 0 && blockCharacterSet.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

}
