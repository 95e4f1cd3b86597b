/*
 * Lazily created singleton that wraps each ContactsApi call. It builds the request body from a
 * RequestBuilder, calls the endpoint through the inherited fetch, and flatMaps the BaseResponse
 * into a typed result. Paged deputy lists become Pager<Contacts>, groups and stations become
 * lists, and the current-level check becomes a Boolean.
 */
package com.syneren.module.contacts.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.contacts.bean.Contacts;
import com.syneren.module.contacts.bean.ContactsGroup;
import com.syneren.module.contacts.bean.ContactsStation;

import io.reactivex.Observable;

import java.util.List;

public class ContactsRepository extends BaseRepository {
    private static ContactsRepository instance;

    private ContactsRepository() {
    }

    public static ContactsRepository getInstance() {
        // Created on the first call and shared afterward.
        if (instance == null) {
            instance = new ContactsRepository();
        }
        return instance;
    }

    /**
     * Despite its name, this calls GetDeputyByRegionLevel and returns a page of contacts; the
     * IsCurrentLevel endpoint is reached through getBooleanCurrentLevel.
     */
    public Observable<Pager<Contacts>> isCurrentLevel(RequestBuilder builder) {
        return fetch(ContactsApi.class)
                .getDeputyByRegionLevel(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<Contacts>>(new TypeToken<Pager<Contacts>>() {
                }));
    }

    public Observable<Pager<Contacts>> getDeputyPage(RequestBuilder builder) {
        // The anonymous TypeToken subclass keeps the generic Pager<Contacts> type at runtime,
        // which a plain class literal cannot express because of erasure.
        return fetch(ContactsApi.class)
                .getDeputyPage(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<Contacts>>(new TypeToken<Pager<Contacts>>() {
                }));
    }

    public Observable<Pager<Contacts>> getContactStationDeputy(RequestBuilder builder) {
        return fetch(ContactsApi.class)
                .getContactStationDeputy(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<Contacts>>(new TypeToken<Pager<Contacts>>() {
                }));
    }

    public Observable<List<ContactsGroup>> getCategoryList(RequestBuilder builder) {
        return fetch(ContactsApi.class)
                .getCategoryList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<ContactsGroup>>(new TypeToken<List<ContactsGroup>>() {
                }));
    }

    public Observable<List<ContactsStation>> getContactStation(RequestBuilder builder) {
        return fetch(ContactsApi.class)
                .getContactStation(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<ContactsStation>>(new TypeToken<List<ContactsStation>>() {
                }));
    }

    public Observable<Boolean> getBooleanCurrentLevel(RequestBuilder builder) {
        // Boolean is not generic, so a class literal is enough for ObjectResponseMapper here.
        return fetch(ContactsApi.class).isCurrentLevel(builder.buildBody())
                .flatMap(new ObjectResponseMapper<>(Boolean.class));
    }
}
