/*
 * Groups the three MVP interfaces of the print acknowledgement sync. The presenter starts work on
 * the model, the model reports back through OnCallFinishListener, and the view receives the same
 * two completion signals.
 */
package com.r365.merchantapp.services.printAck;

import android.content.Context;

import com.r365.merchantapp.database.entities.PrintAck;

public class PrintAckContract {
    interface View{
        void printAckCompleted();
        void basketIdCheckCompleted();
    }

    interface Model{
        interface OnCallFinishListener {
            void printAckCompleted();
            void basketIdCheckCompleted();
        }
        void startPrintAck(Context context, OnCallFinishListener listener);
        void getPrintAckFromDB(Context context, OnCallFinishListener listener);
        void deletePrintAckFromDb();
        void callPrintAckApi(PrintAck data, Context context);
    }

    interface Presenter{
        void StartPrintAck(Context context);
        void syncPrintAck(Context context);
    }
}
