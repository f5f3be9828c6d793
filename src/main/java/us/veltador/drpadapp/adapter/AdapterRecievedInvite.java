/*
 * Lists the clinic invitations the user has received, each row showing the clinic name with accept
 * and reject buttons. A tap shows a loading dialog, starts a DynamoDBManagerTask for the chosen
 * action and drops the invitation from the list right away. The dialog closes when a local
 * broadcast with the action "closeDialog" arrives. The receiver listens for it only from
 * showProgress until that broadcast is handled.
 */
package us.veltador.drpadapp.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;

public class AdapterRecievedInvite extends BaseAdapter
{

	private Context mContext;
	private LayoutInflater infalter;
	MyTypeFace typeFace;
	/**
	 * The shown invitations; accept and reject remove entries from here directly, so the list
	 * shrinks before any new addData call.
	 */
	private List<ClinicInvitationRealm> clinics = new ArrayList<ClinicInvitationRealm>();
	ClinicInvitationRealm clinicInvitation;
	/**
	 * Supplies the current user id that is stamped on an invitation when it is accepted.
	 */
	VeltadorSharedPreference preference;
	Loadingdialog loadingDialog= null;

	public AdapterRecievedInvite(Context context)
	{
		this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = context;
		typeFace=new MyTypeFace(context);
		clinicInvitation = new ClinicInvitationRealm();
		preference = new VeltadorSharedPreference();

		// The background task's completion arrives through this broadcast, registered while a
		// request is pending.
	}

	public void addData(List<ClinicInvitationRealm> clinics)
	{
		try
		{
			this.clinics.clear();
			this.clinics.addAll(clinics);
			notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public int getCount()
	{
		return this.clinics.size();
	}

	@Override
	public ClinicInvitationRealm getItem(int position)
	{
		return this.clinics.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{


		ViewHolder holder = null;
		if (view == null)
		{
			view = infalter.inflate(R.layout.row_recieved_invite, null);
			holder = new ViewHolder();
			holder.txt_clinicname = (TextView) view.findViewById(R.id.txt_clinicname);
			holder.img_acceppt=(ImageView)view.findViewById(R.id.img_acceppt);
			holder.img_reject=(ImageView)view.findViewById(R.id.img_reject);

			holder.txt_clinicname.setTypeface(typeFace.getFont_Regular());

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}


		try
		{
			final ClinicInvitationRealm clinicInvitationRealm=clinics.get(position);

			holder.txt_clinicname.setText(clinicInvitationRealm.getClinic_name());

			// Only accepting sets the current user's id on the invitation before handing it to the
			// task; rejecting passes the invitation unchanged.
			holder.img_acceppt.setOnClickListener(v->{
				clinicInvitationRealm.setUser_id(preference.getUserId());
				acceptRequest(clinicInvitationRealm);
			});

			holder.img_reject.setOnClickListener(v->{
				rejectRequest(clinicInvitationRealm);
			});


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Shows the dialog, starts the background task and removes the item from the list at once. The
	 * list is redrawn right away.
	 */
	private void acceptRequest(ClinicInvitationRealm clinics)
	{
		showProgress();
		new DynamoDBManagerTask(mContext,clinics).execute(DynamoDBManagerType.ACCEPT_INVITE);
		// The item passed in is the same object taken from this list, so remove finds it and the
		// row disappears before the task finishes; nothing here puts it back.
		this.clinics.remove(clinics);
		notifyDataSetChanged();
	}

	private void rejectRequest(ClinicInvitationRealm clinics)
	{
		showProgress();
		new DynamoDBManagerTask(mContext,clinics).execute(DynamoDBManagerType.REJECT_INVITE);
		this.clinics.remove(clinics);
		notifyDataSetChanged();
	}

	public void hideProgress()
	{
		try
		{
			// Null until showProgress first runs, so calling this before any request does nothing.
			if(loadingDialog!=null)
			{
				if (loadingDialog.isShowing())
				{
					loadingDialog.dismiss();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	public void showProgress()
	{
		// The dialog is created once and then reused. Unregistering before registering keeps the
		// receiver from being added twice when a second request starts before the first has
		// reported back.
		if(loadingDialog==null)
		{
			loadingDialog=new Loadingdialog(mContext);
		}
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,new IntentFilter("closeDialog"));
		loadingDialog.show();
	}

	// Closes the progress dialog and refreshes the list once the background task reports back
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The receiver unregisters itself on its first broadcast, so each showProgress call
			// handles only one "closeDialog" message; the list is then redrawn.
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
			hideProgress();
			notifyDataSetChanged();
		}
	};

	/**
	 * Caches the clinic name view and both buttons so a recycled row needs no further lookups.
	 */
	public class ViewHolder {
		private ImageView img_acceppt,img_reject;
		private TextView txt_clinicname;
	}
}
