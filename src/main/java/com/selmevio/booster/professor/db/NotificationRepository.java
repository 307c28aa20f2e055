/*
 * Holds one process-wide NotificationRepository over the NotificationDao from AppDatabase, created
 * with the same double-checked locking as GeneralResultRepository. Every method forwards to one
 * DAO call on the caller's thread and returns its result unchanged.
 */
package com.selmevio.booster.professor.db;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.selmevio.booster.professor.bean.NotificationItem;

import java.util.List;

public class NotificationRepository {

    private NotificationDao dao;
    private volatile static NotificationRepository instance;

    private NotificationRepository(NotificationDao dao) {
        this.dao = dao;
    }

    public static NotificationRepository getInstance(Context appContext) {
        // appContext reaches AppDatabase only on the call that builds the instance, and later
        // calls ignore it.
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    NotificationDao dao = AppDatabase.getInstance(appContext).getNotificationDao();
                    instance = new NotificationRepository(dao);
                }
            }
        }
        return instance;
    }

    public Long insertItem(NotificationItem item) {
        return dao.insert(item);
    }

    public List<Long> insertItems(List<NotificationItem> items) {
        return dao.insertAll(items);
    }

    public int updateItem(NotificationItem item) {
        return dao.update(item);
    }

    public int updateItems(List<NotificationItem> items) {
        return dao.updateAll(items);
    }

    /**
     * Removes every row whose checked column is 1 and returns how many were removed.
     */
    public int clearChecked() {
        return dao.deleteChecked();
    }

    public int deleteItem(NotificationItem item) {
        return dao.delete(item);
    }

    /**
     * Observers receive a fresh list after each change to notification_items, while getAll returns
     * a single snapshot.
     */
    public LiveData<List<NotificationItem>> observeAll() {
        return dao.observeAll();
    }

    public List<NotificationItem> getAll() {
        return dao.getAll();
    }
}
