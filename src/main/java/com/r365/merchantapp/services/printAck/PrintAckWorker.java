/*
 * WorkManager job that runs the print acknowledgement chain: when the connectivity check passes it
 * starts the date check, whose completion callback then starts the database sync.
 */
package com.r365.merchantapp.services.printAck;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.r365.merchantapp.network.NetworkUtil;

public class PrintAckWorker extends Worker implements PrintAckContract.View {

    private PrintAckPresenter printAckPresenter;
    private Context context;
    NetworkUtil networkUtil;

    public PrintAckWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        networkUtil = new NetworkUtil(context);
        printAckPresenter = new PrintAckPresenter(this);
    }

    @NonNull
    @Override
    public Result doWork() {
        if(networkUtil.hasActiveInternetConnection()) {
            Log.e("AppLogs", "print ack sync work started");
            printAckPresenter.StartPrintAck(context);
        }

        // Success is returned at once, also when offline, because the rest of the work happens in
        // asynchronous callbacks after doWork returns, and no retry is requested.
        return Result.success();
    }

    @Override
    public void basketIdCheckCompleted() {
        // Reached only after the date check has finished, whether its delete succeeded or failed.
        printAckPresenter.syncPrintAck(context);
    }

    @Override
    public void printAckCompleted() {
        Log.e("AppLogs", "Print Acknowledge completed : no pending ack");
    }
}
