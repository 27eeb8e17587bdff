/*
 * JobService that syncs transactions in the background. onStartJob starts an AsyncTask and returns
 * true to signal that work continues after it returns. The task builds a SolmioBackgroundManager
 * and skips the sync when no network is available. When the task completes it calls jobFinished
 * without asking for a reschedule. onStopJob cancels the running task and returns true to ask the
 * system to reschedule.
 */
package fi.synemex.solmioqs.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import logging.Logger;

import app.transaction.SolmioBackgroundManager;

import fi.synemex.solmioqs.SolmioApplication;

public class TransactionJobServices extends JobService {

    SolmioBackgroundManager appUpdater;

    private UpdateAppsTask updateTask;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.log("TransactionJobService: onStartJob: %s", jobParameters.getJobId());
        updateTask = new UpdateAppsTask();
        updateTask.execute(jobParameters);
        // True keeps the job running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.log("TransactionJobService: onStopJob: %s", jobParameters.getJobId());
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
        // True asks the scheduler to run the job again later.
        return true;
    }

    private class UpdateAppsTask extends AsyncTask<JobParameters, Void, JobParameters> {

        @Override
        protected JobParameters doInBackground(JobParameters... jobParameters) {
            // A new manager is built on each run, on the background thread.
            appUpdater = new SolmioBackgroundManager(getApplicationContext(), SolmioApplication.fromContext(getApplicationContext()).getAppComponent().mainThreadLogger());

            if(!appUpdater.isNetworkAvailable("TransactionJobServices")) {
                Logger.log("UpdateAppsAsyncTask: doInBackground: Not online, end task");
                // Without a network the job still finishes normally and is not rescheduled.
                return jobParameters[0];
            }

            appUpdater.syncTransactions("TransactionJobServices");

            return jobParameters[0];
        }

        @Override
        protected void onPostExecute(JobParameters jobParameters) {
            // Runs on the main thread. A cancelled AsyncTask calls onCancelled instead of this
            // method, so a stopped job never reaches jobFinished here.
            finishJob(jobParameters);
        }

        private void finishJob(JobParameters jobParameters) {
            // False: the job is not rescheduled.
            jobFinished(jobParameters, false);
        }
    }
}
