/*
 * Lists the billing data of appointments for the patient in FragmentPersonalInfo.patientId, using
 * a GridView on tablets and a ListView on phones, with an AdapterPIBillings built from the
 * RealmHelper and a billing filter. The filter travels through the arguments bundle, so a
 * recreated fragment restores it in onActivityCreated before init and fillData run. onTabChanged
 * gates the tab: for a user who is neither subscribed nor in a subscribed clinic, it shows an
 * overlay view and an upgrade alert; otherwise it hides the overlay.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterPIBillings;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.TabChangeListner;
import us.veltador.drpadapp.utils.Utility;

public class FragmentPIBillings extends Fragment implements TabChangeListner {
	private static final String TAG = "FragmentPIBillings";
	AdapterPIBillings billingsAdapter;

	ListView listView;
	LinearLayout hiddenView;
	GridView gridView;
	RealmHelper realmHelper;
	Integer billingFilter;
	VeltadorSharedPreference preferences;

	public static FragmentPIBillings getInstance(Integer billingFilter) {
		FragmentPIBillings fragement = new FragmentPIBillings();
		Bundle args = new Bundle();
		args.putSerializable("billing_filter", billingFilter);
		fragement.setArguments(args);
		// Stored on the field and in arguments, and passed through to the adapter.
		fragement.billingFilter = billingFilter;
		return fragement;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		rootView = inflater.inflate(R.layout.fragment_visit_history_main,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() != null) {
			// The bundle value overwrites the field, so a recreated instance gets the filter back;
			// the cast allows null.
			billingFilter = (Integer) getArguments().getSerializable("billing_filter");
		}
		init(getView());
		fillData();

	}

	private void init(View v) {
		preferences = new VeltadorSharedPreference();
		// Only one of gridView and listView is found, and the other stays null, hence the null
		// checks in fillData.
		if (VeltaDor.isTablet()) {
			gridView = (GridView) v.findViewById(R.id.gridview_history);
		} else {
			listView = (ListView) v.findViewById(R.id.listview_history);
		}
		hiddenView = (LinearLayout) v.findViewById(R.id.lv_hiden_view);
	}

	public void fillData() {

		try {
			// The helper is created lazily here and is closed and nulled in onDestroy.
			if (realmHelper == null)
				realmHelper = new RealmHelper();

			List<AppointmentsRealm> arrAppointment = realmHelper
					.getAppointmentByPatient(FragmentPersonalInfo.patientId);
			billingsAdapter = new AdapterPIBillings(getActivity(), realmHelper,
					billingFilter);

			// The adapter is attached before addData; if the view for the device type is missing,
			// no adapter is set at all.
			if (VeltaDor.isTablet() && gridView != null)
				gridView.setAdapter(billingsAdapter);
			else if (listView != null)
				listView.setAdapter(billingsAdapter);

			billingsAdapter.addData(arrAppointment);
		} catch (Exception ex) {
			Log.e(TAG, "filldate Exception : ", ex);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (realmHelper != null) {
			realmHelper.close();
			realmHelper = null;
		}
	}

	@Override
	public void onTabChanged() {
		// The tab callback may arrive before init has created preferences.
		if (preferences == null) {
			preferences = new VeltadorSharedPreference();
		}

		// Gated unless getIsSubscribedUser returns exactly 1 or the clinic check passes; the check
		// receives realmHelper, which stays null until fillData has run.
		if (preferences.getIsSubscribedUser() != 1 && !(Utility.isSubcribedClinic(getActivity(),realmHelper,preferences.getClinicId()))) {

			if (hiddenView != null)
				hiddenView.setVisibility(View.VISIBLE);

			View.OnClickListener alertActionListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AlertPopUP.dismissDialog();
					// Only a button tagged "positive" navigates; every button first dismisses the
					// alert.
					if (view.getTag().equals("positive")) {
						((MainActivity) getActivity()).loadFragmentInContainer(
								MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
					}
				}
			};

			AlertPopUP.showAlertCustom(
					getActivity(),
					getResources().getString(R.string.app_name),
					getResources().getString(R.string.strSyncupdate),
					"UPGRADE",
					getResources().getString(R.string.ALT_CANCEL), true,
					alertActionListener);
		} else {
			if (hiddenView != null)
				hiddenView.setVisibility(View.GONE);
		}

	}
}
