/*
 * Three capture-delay choices: none, under a day, or under two weeks.
 */
package fi.synemex.solmioqs.models.mobilepay;

public enum MobilePayCaptureDelay {
    None,
    LessThan24Hours,
    LessThan14Days
}
