package com.tencent.mocmna.base.profile.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileListItem;

/**
 * Paging state for a profile list: lastId and count start empty and zero, and finished is false
 * until set.
 */
public class DataListState {
    public boolean finished = false;

    public int count = 0;

    public String lastId = "";

    public List<ProfileListItem> items = new ArrayList<ProfileListItem>();
}
