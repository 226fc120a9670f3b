/*
 * Links the worker and the model: it forwards StartPrintAck and syncPrintAck to a PrintAckModel it
 * creates itself, passing itself as the completion listener, and relays each completion callback
 * unchanged to the view.
 */
package com.r365.merchantapp.services.printAck;

import android.content.Context;

public class PrintAckPresenter implements PrintAckContract.Presenter, PrintAckContract.Model.OnCallFinishListener {

    PrintAckContract.View printAckservice;
    PrintAckContract.Model printAckModel;

    public PrintAckPresenter(PrintAckContract.View printAckservice) {
        this.printAckservice = printAckservice;
        // Each presenter owns a fresh model, so the model's DAO field is not shared between
        // presenters.
        printAckModel = new PrintAckModel();
    }

    @Override
    public void printAckCompleted() {
        printAckservice.printAckCompleted();
    }

    @Override
    public void basketIdCheckCompleted() {
        printAckservice.basketIdCheckCompleted();
    }

    @Override
    public void StartPrintAck(Context context) {
        printAckModel.startPrintAck(context, this);
    }

    @Override
    public void syncPrintAck(Context context) {
        printAckModel.getPrintAckFromDB(context, this);
    }
}
