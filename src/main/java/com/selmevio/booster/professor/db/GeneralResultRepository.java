/*
 * Holds one process-wide GeneralResultRepository over the GeneralResultDao from AppDatabase. Each
 * method passes its arguments straight to the DAO on the caller's thread and returns the DAO's
 * result unchanged.
 */
package com.selmevio.booster.professor.db;

import android.content.Context;

import com.selmevio.booster.professor.bean.GeneralResultInfo;

import java.util.List;

public class GeneralResultRepository {

    private GeneralResultDao dao;
    private volatile static GeneralResultRepository instance;

    private GeneralResultRepository(GeneralResultDao dao) {
        this.dao = dao;
    }

    public static GeneralResultRepository getInstance(Context appContext) {
        // Double-checked locking on the volatile instance. appContext is used only by the call
        // that builds the instance, and later calls ignore it.
        if (instance == null) {

            synchronized (GeneralResultRepository.class) {
                if (instance == null) {
                    GeneralResultDao dao = AppDatabase.getInstance(appContext).getGeneralResultDao();
                    instance = new GeneralResultRepository(dao);
                }
            }
        }
        return instance;
    }

    public List<Long> insertResults(List<GeneralResultInfo> resultInfos) {
        return dao.insertAll(resultInfos);
    }

    public List<GeneralResultInfo> queryOtherResults(String className, int start, int limit) {
        return dao.queryOtherResults(className, start, limit);
    }

    public int updateClickedTimestamp(String className, long clickedTimeStamp) {
        return dao.updateClickedTimestamp(className, clickedTimeStamp);
    }
}
