/*
 * Declares callback-style access to a contact's call-show record, fetched by contact id, saved or
 * updated, with each result reported through a listener instead of a return value.
 */
package com.quateno.db.impl;

import com.quateno.bean.BN_Contact_Info;

/**
 * 联系人来电秀数据操作
 */
public interface IContactImpl {

    interface GetOneCallback {
        void onShowLoaded(BN_Contact_Info contact_info);
    }

    interface SaveUserCallBack {
        void onSaveSuccess();
    }

    void getContactById(String contactId, GetOneCallback callback);

    void saveContact(BN_Contact_Info contact_info, SaveUserCallBack callBack);

    void updateContact(BN_Contact_Info contact_info, SaveUserCallBack callBack);
}
