/*
 * A dialog fragment showing one organization's name, principal, contact person and phone, with a
 * close control. newInstance stores the contact as a Serializable argument together with a Type of
 * 2, and onCreate reads both back. onCreateView inflates a titleless layout on a rounded white
 * background, and onActivityCreated binds the texts and the close listener once the view exists.
 * Passing the contact through arguments rather than fields lets it be restored when the fragment
 * is recreated.
 */
package lib.hz.com.module.tracking_supervision.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.bean.OrganizationContact;

public class OrganizationContactDialog extends DialogFragment {

    public static OrganizationContactDialog newInstance(OrganizationContact contact) {
        OrganizationContactDialog instance = new OrganizationContactDialog();
        Bundle bundle = new Bundle();
        // The keys "Organisation" and "Type" must match the ones read in onCreate.
        bundle.putSerializable("Organisation", contact);
        bundle.putInt("Type", 2);
        instance.setArguments(bundle);
        return instance;
    }

    private int type;
    private OrganizationContact contact;

    private TextView tvName;
    private TextView tvCharge;
    private TextView tvContact;
    private TextView tvPhone;
    private TextView tvClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("Type");
        // Only type 2 loads a contact. bindViews reads from contact without a null check, so the
        // dialog can only be shown when it was built through newInstance.
        switch (type) {
            case 1:
                break;
            case 2:
                contact = (OrganizationContact) getArguments().getSerializable("Organisation");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it happens
        // here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.corners_white_bg);
        return inflater.inflate(R.layout.module_tracking_supervision_dialog_organisation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getView() returns the inflated layout only after onCreateView, so binding waits until
        // this point.
        super.onActivityCreated(savedInstanceState);
        bindViews();
        bindListeners();
    }

    public void bindViews() {
        tvName = (TextView) getView().findViewById(R.id.tv_name);
        tvCharge = (TextView) getView().findViewById(R.id.tv_charge);
        tvContact = (TextView) getView().findViewById(R.id.tv_contact);
        tvPhone = (TextView) getView().findViewById(R.id.tv_phone);
        tvClose = (TextView) getView().findViewById(R.id.tv_close);

        // The name is set as is. The other three values get a label prefix and an empty string in
        // place of null, so an absent principal shows as "负责人：" with nothing after it.
        tvName.setText(contact.getOrganizationName());

        tvCharge.setText("负责人：" + (contact.getPrincipal() == null ? "" : contact.getPrincipal()));
        tvContact.setText("联系人：" + (contact.getContactPerson() == null ? "" : contact.getContactPerson()));
        tvPhone.setText("联系电话：" + (contact.getContactPhone() == null ? "" : contact.getContactPhone()));
    }

    public void bindListeners() {
        // Closing only dismisses the dialog; no result is sent back to the caller.
        tvClose.setOnClickListener(view -> dismiss());
    }
}
