/*
 * Parses the server's reply to a leave-run request and, on success, makes the run map view model
 * leave the current run; otherwise it shows the reply's error in an alert.
 */
package com.velverio.wolfpack.vm;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.lib.form.MyAlert;

class LeaveRunResponseHandler implements ResponseHandler {

    final RunMapViewModel viewModel;

    LeaveRunResponseHandler(RunMapViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void handle(String responseString) {
        MyResponse response = new MyResponse(responseString);
        if (response.succeed()){
            viewModel.leaveCurrentRun();
        }else{
            MyAlert.alertSuccessWin(viewModel.context,"", response.getError(viewModel.context));
        }
    }

}
