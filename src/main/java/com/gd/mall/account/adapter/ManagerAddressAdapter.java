/*
 * Shows the user's shipping addresses as list rows and routes row actions back to the hosting
 * ManagerAddressActivity. The base adapter creates a MyHolder per row, inflates the layout from
 * getLayoutId and calls bindData with the row position and the whole list. Delete first asks for
 * confirmation, then calls delAddrInfo. Edit calls gotoEditAddress. The checkbox makes the row the
 * single default in the in-memory list before calling updateAddrInfo. The data list is shared by
 * all rows, so a default change in one row rewrites flags seen by the others.
 */
package com.gd.mall.account.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.ManagerAddressActivity;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.AddressInfo;

import java.util.List;

public class ManagerAddressAdapter extends BaseListAdapter<AddressInfo> {

	public ManagerAddressAdapter(Context context) {
		super(context);
	}

	@Override
	public ViewHolder<AddressInfo> createViewHolder(Context context) {
		return new MyHolder();
	}

	/**
	 * Row holder whose fields are filled by ManagerAddressAdapter$MyHolder_ViewBinding from the
	 * ids in the annotations.
	 */
	class MyHolder extends ViewHolder<AddressInfo> {

			@BindView(R.id.adapter_name) TextView mName;
			@BindView(R.id.adapter_phone) TextView mPhone;
			@BindView(R.id.adapter_defalut_address) TextView mDefaultAddress;
			@BindView(R.id.adapter_address) TextView mAddress;
			@BindView(R.id.adapter_delete) LinearLayout mDelete;
			@BindView(R.id.adapter_edit) LinearLayout mEdit;
			@BindView(R.id.default_addr_btn) CheckBox mDefaultAddrCheckBox;

		@Override
		public void bindData(final int position, final List<AddressInfo> data) {

			final AddressInfo address = data.get(position);
			mName.setText(address.getName());
			mPhone.setText(address.getMobile());
			// Province, city, region and street are joined with no separator into one line.
			mAddress.setText(address.getProvince()+address.getCity()+address.getRegion()+address.getAddr());

			mDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					confirmDelete(address.getAddrId());
				}
			});

			mEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((ManagerAddressActivity)context).gotoEditAddress(address);
				}
			});

			// Only a flag of exactly 1 checks the box and any other value unchecks it. Setting
			// both branches matters because a reused row may still show the previous address's
			// state.
			if(address.getDefAddr()==1){
				mDefaultAddrCheckBox.setChecked(true);
			}else{
				mDefaultAddrCheckBox.setChecked(false);
			}

			mDefaultAddrCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// the default address cannot be unchecked, only another one chosen
					((CheckBox)view).setChecked(true);
					// With a single address there is no other row to take the default, so the tap
					// only shows a toast saying this address must stay the default.
					if(getCount() == 1){
						Toast.makeText(context,"只有一个地址情况下，此地址必须为默认收货地址",Toast.LENGTH_LONG).show();
					}else {
						// Tapping the row that is already the default changes nothing. Otherwise
						// the tapped entry gets 1 and every other entry gets 0. For example, with
						// three addresses and a tap on position 2, entries 0 and 1 end at 0 and
						// entry 2 at 1.
						if(address.getDefAddr()!=1){
							address.setDefAddr(1);
							for(int i = 0; i<data.size(); i++){
								if(i != position){
									data.get(i).setDefAddr(0);
								}
							}
							// The activity is told only when the context really is
							// ManagerAddressActivity, so the adapter can be hosted elsewhere
							// without a cast failure here.
							if(context instanceof ManagerAddressActivity){
								((ManagerAddressActivity)context).updateAddrInfo(address);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Asks for confirmation before deleting the address with this id. Only the positive button
	 * triggers delAddrInfo. The negative button, back key or outside tap just closes the dialog,
	 * because it is cancelable.
	 */
	private void confirmDelete(final int id){
		new AlertDialog.Builder(context)
				.setTitle("删除收货地址")
				.setMessage("确定删除此收货地址吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						if(context instanceof ManagerAddressActivity){
							((ManagerAddressActivity)context).delAddrInfo(id);
						}
					}
				})
				.setCancelable(true)
				.create()
				.show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.address_adapter_item_layout;
	}
}
