/*
 * Shows a list of beans in a spinner by splitting each one into a display name and an ID, held in
 * two parallel lists. setDada builds both lists, then gives the name list to an ArrayAdapter, so
 * row i on screen matches index i in dataIdList. The getters and setChoosedID read those lists
 * through the current selection. They return "" or do nothing until a non-empty list has been set.
 */
package com.gd.mall.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.gd.mall.bean.WithdrawUserInfoResultBody;
import com.gd.mall.event.LogisticsInfo;
import com.gd.mall.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：列表下拉选择器</p>
 */
public class ListSpinner extends AppCompatSpinner {

    // 数据名列表集合
    private ArrayList<String> dataNameList;
    // 数据ID列表集合
    private ArrayList<String> dataIdList;

    public ListSpinner(Context context) {
        this(context, null);
    }

    public ListSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.spinnerStyle);
    }

    public ListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置数据
     */
    public void setDada(List<?> list) {
        // Any exception, such as a ClassCastException from a list mixing bean types, is printed
        // and swallowed. The adapter is only replaced after fillLists finishes, so a failure keeps
        // the old rows on screen even though the lists may already be rebuilt or partly filled.
        try {
            // When ListUtils reports the list empty, nothing changes, so data from an earlier call
            // stays shown.
            if (!ListUtils.isEmpty(list)) {
                fillLists(list);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, dataNameList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                setAdapter(adapter);
                setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充列表
     */
    private void fillLists(List list) {
        // The class of the first element picks the branch, and every later element is cast to that
        // same class. An element of an unknown type leaves both lists new and empty.
        int size = list.size();
        dataNameList = new ArrayList<>();
        dataIdList = new ArrayList<>();

        if (list.get(0) instanceof LogisticsInfo) {
            for (int i = 0; i < size; i++) {
                LogisticsInfo info = (LogisticsInfo) list.get(i);
                dataNameList.add(info.name);
                dataIdList.add(info.code);
            }
        } else if (list.get(0) instanceof WithdrawUserInfoResultBody.BankListBean) {
            for (int i = 0; i < size; i++) {
                WithdrawUserInfoResultBody.BankListBean bean = (WithdrawUserInfoResultBody.BankListBean) list.get(i);
                dataNameList.add(bean.provalue);
                dataIdList.add(bean.id);
            }
        } else if (list.get(0) instanceof WithdrawUserInfoResultBody.QuestionListBean) {
            // A prompt row with ID "" goes first, so three questions give four entries and
            // question k sits at position k + 1.
            dataNameList.add("请选择密码验证问题");
            dataIdList.add("");
            for (int i = 0; i < size; i++) {
                WithdrawUserInfoResultBody.QuestionListBean bean = (WithdrawUserInfoResultBody.QuestionListBean) list.get(i);
                dataNameList.add(bean.provalue);
                dataIdList.add(bean.id);
            }
        }
    }

    public ArrayList<String> getDataNameList() {
        return dataNameList;
    }

    public void setDataNameList(ArrayList<String> dataNameList) {
        this.dataNameList = dataNameList;
    }

    public ArrayList<String> getDataIDList() {
        return dataIdList;
    }

    public void setDataIDList(ArrayList<String> dataIdList) {
        this.dataIdList = dataIdList;
    }

    public String getChoosedName() {
        // The selected item is the name string the adapter holds at the current position.
        return ListUtils.isEmpty(dataIdList) ? "" : getSelectedItem().toString();
    }

    public String getChoosedID() {
        // The selected position indexes dataIdList directly. With the question prompt selected,
        // this returns its "" ID.
        return ListUtils.isEmpty(dataIdList) ? "" : dataIdList.get(getSelectedItemPosition());
    }

    public void setChoosedID(String choosedID) {
        if (ListUtils.isEmpty(dataIdList)) {
            return;
        }
        // indexOf finds the first matching ID. An unknown ID gives -1, which leaves the current
        // selection as it was.
        int position = dataIdList.indexOf(choosedID);
        if (position >= 0) {
            setSelection(position);
        }
    }

}
