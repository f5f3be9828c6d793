/*
 * Backs a patient list view with two lists: a full copy set by addData and the shown subset that
 * getCount, getItem and getView read. filter rebuilds the shown subset from the full copy by a
 * case-insensitive match on first or last name. getView fills each row with the name, address,
 * profile image and a "SINCE" date. It also wires three taps per row: a phone call, an SMS, and
 * opening the patient's detail fragment. Profile images load through the shared ImageLoader from
 * the profile media directory, with a placeholder when there is no image.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.RoundedImageView;
import us.veltador.drpadapp.utils.Utility;

public class AdapterPatients extends BaseAdapter
{

	private Context mContext;
	private LayoutInflater infalter;
	MyTypeFace typeFace;
	/**
	 * The rows currently shown; this is the list filter narrows, and every adapter callback reads
	 * from it.
	 */
	private List<PatientsRealm> patientsRealms = new ArrayList<PatientsRealm>();
	/**
	 * Full unfiltered copy set by addData; filter always rebuilds the shown list from here, so an
	 * empty query brings every patient back.
	 */
	private ArrayList<PatientsRealm> arraylist = new ArrayList<PatientsRealm>();

	String mediaProfileDir = AppConstant.DIR_MEDIA_PROFILE;

	public AdapterPatients(Context context)
	{
		this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = context;
		context.getResources();
		typeFace=new MyTypeFace(context);

	}

	/**
	 * Replaces both lists with the given patients, which also drops any active filter; copying
	 * into the adapter's own lists means filter never alters the caller's list.
	 */
	public void addData(List<PatientsRealm> patientsRealms)
	{
		try
		{
			this.patientsRealms.clear();
			this.patientsRealms.addAll(patientsRealms);
			arraylist.clear();
			arraylist.addAll(patientsRealms);
			notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lower-cases the query with the device locale and keeps patients whose first or last name
	 * contains it, e.g. "an" keeps both "Anna Smith" and "John Hanley"; an empty query restores
	 * the full list.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		patientsRealms.clear();
		if (charText.length() == 0) {
			patientsRealms.addAll(arraylist);
		}
		else
		{
			for (PatientsRealm wp : arraylist)
			{
				if (wp.getFirst_name().toLowerCase(Locale.getDefault()).contains(charText) ||
						wp.getLast_name().toLowerCase(Locale.getDefault()).contains(charText))
				{
					patientsRealms.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return this.patientsRealms.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.patientsRealms.get(position);
	}

	/**
	 * The position doubles as the id, so a patient's id can change after filter reorders the shown
	 * list.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{


		ViewHolder holder = null;
		// A row is inflated and its child views looked up only once, then cached in the tag; a
		// recycled view skips the lookups and font setup.
		if (view == null)
		{
			view = infalter.inflate(R.layout.row_patient_list, null);
			holder = new ViewHolder();

			holder.txt_pname = (TextView) view.findViewById(R.id.txt_pname);
			holder.txt_sine=(TextView) view.findViewById(R.id.txt_sine);
			holder.txt_address=(TextView) view.findViewById(R.id.txt_address);
			holder.lv_address=(LinearLayout)view.findViewById(R.id.lv_address);
			holder.img_profile=(RoundedImageView)view.findViewById(R.id.img_profile);
			holder.img_teleco=(ImageView)view.findViewById(R.id.img_teleco);
			holder.img_message=(ImageView)view.findViewById(R.id.img_message);
			holder.rv_row=(RelativeLayout)view.findViewById(R.id.rv_row);

			holder.txt_address.setTypeface(typeFace.getFont_Regular());
			holder.txt_pname.setTypeface(typeFace.getFont_Regular());
			holder.txt_sine.setTypeface(typeFace.getFont_Regular());

			// On tablets the name and address switch to bold, overriding the regular font set just
			// above.
			if (VeltaDor.isTablet()) {
				holder.txt_pname.setTypeface(typeFace.getFont_bold());
				holder.txt_address.setTypeface(typeFace.getFont_bold());
			}

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}



		// Every field and listener is rebound below because a recycled row still carries the
		// previous patient's text, image and click handlers.
		try
		{
			final PatientsRealm realm=patientsRealms.get(position);

			holder.txt_pname.setText(realm.getFirst_name()+" "+realm.getLast_name());

			if(realm.getAddress() != null)
			{
				holder.txt_address.setText(realm.getAddress());
				holder.lv_address.setVisibility(View.VISIBLE);
			}
			else
			{
				// Hiding the whole address block, not just clearing its text, keeps an empty
				// address slot from showing.
				holder.lv_address.setVisibility(View.GONE);
			}


			if(realm.getPatient_profile() != null )
			{
				DisplayProfile(realm.getPatient_profile(),holder.img_profile);
			}
			else
			{
				// Cancelling first stops a load still pending for the row's previous patient from
				// overwriting the placeholder.
				ImageLoader.getInstance().cancelDisplayTask(holder.img_profile);
				holder.img_profile.setImageResource(R.drawable.placeholder_friend);
			}

			holder.img_teleco.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tries the main phone first, then the alternate; an empty string counts as
					// missing. If CALL_PHONE is not granted the tap returns with no call placed,
					// and with neither number an alert is shown instead.
					Intent intent = null;
					if(realm.getPhone() !=null && !realm.getPhone().equalsIgnoreCase(""))
					{
						String number = realm.getPhone();
						intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+number));
						if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
						{
							return;
						}
					}
					else if(realm.getAlt_phone() !=null && !realm.getAlt_phone().equalsIgnoreCase(""))
					{
						String number = realm.getAlt_phone();
						intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+number));
						if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
						{
							return;
						}
					}
					else
					{
						Utility.alert(mContext, mContext.getResources().getString(R.string.app_name),mContext.getResources().getString(R.string.strNoPatientNumber));
						return;
					}
					mContext.startActivity(intent);

				}
			});


			holder.img_message.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same number choice as the call button, but opens an SMS view addressed to
					// that number, which needs no runtime permission check.
					Intent intent = null;
					if(realm.getPhone() !=null && !realm.getPhone().equalsIgnoreCase(""))
					{
						String number = realm.getPhone();
						intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
					}
					else if(realm.getAlt_phone() !=null && !realm.getAlt_phone().equalsIgnoreCase(""))
					{
						String number = realm.getAlt_phone();
						intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
					}
					else
					{
						Utility.alert(mContext, mContext.getResources().getString(R.string.app_name),mContext.getResources().getString(R.string.strNoPatientNumber));
						return;
					}
					mContext.startActivity(intent);
				}
			});

			holder.rv_row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// The patient id goes both into a static field on FragmentPersonalInfo and
					// into the bundle; the cast requires that the adapter was built with a
					// MainActivity context.
					FragmentPersonalInfo.patientId = realm.getPatient_id();
					Bundle bundle = new Bundle();
					bundle.putString(AppConstant.PatientId, realm.getPatient_id());
					((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_PERSONAL_INFO_VISIT, bundle, 0);
				}
			});

			// A null created date leaves the label empty; otherwise the date is converted from the
			// Realm format to the half-month format and prefixed with "SINCE".
			holder.txt_sine.setText(realm.getCreated_date() == null ? "" : "SINCE "+DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,DateFunctions.DATE_FORMAT_HALFMONTH,realm.getCreated_date().toString()));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Shows the patient's image from the profile media directory, creating that directory if it is
	 * missing. When the file is absent, the image view shows the placeholder.
	 */
	private void DisplayProfile(String profile,ImageView imageView)
	{
		File file = new File(mediaProfileDir);
		if (!file.exists()) file.mkdirs();
		File mediaFile = new File(file.getAbsolutePath() + File.separator + profile);
		if(mediaFile.exists())
		{
			// The URI is decoded back to plain characters before it is handed to the ImageLoader.
			String fileLocation = Uri.decode(Uri.fromFile(mediaFile).toString());
			ImageLoader.getInstance().displayImage(fileLocation, imageView, Utility.options);
		}
		else
		{
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.placeholder_friend);
		}
	}

	/**
	 * Caches a row's child views so getView does not search the layout again each time the row is
	 * recycled.
	 */
	public class ViewHolder {
		private ImageView img_message,img_teleco;
		private RoundedImageView img_profile;
		private TextView txt_pname,txt_sine,txt_address;
		private LinearLayout lv_address;
		private RelativeLayout rv_row;
	}
}
