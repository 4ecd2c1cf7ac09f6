/*
 * Runs the app's startup data step by handing the context to DataBaseSystem.setAppInfoToDataBase.
 */
package com.evletra.yvcollectiontoys.Device;

import android.content.Context;

public class System {

    public static void initialization(Context _context) {
        DataBaseSystem.setAppInfoToDataBase(_context);
    }
}
