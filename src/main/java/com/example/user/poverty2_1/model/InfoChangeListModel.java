/*
 * Fixes BaseListModel's type parameter to InfoChangeEntity and adds nothing else.
 */
package com.example.user.poverty2_1.model;

import com.example.user.poverty2_1.entity.InfoChangeEntity;

public class InfoChangeListModel extends BaseListModel<InfoChangeEntity> {
}
