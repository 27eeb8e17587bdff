/*
 * Stand-in for the Sunmi inner printer SDK: the printer service's calls that
 * app.printer.sdk.SunmiPrinter makes. Alignment 0 left, 1 centre, 2 right; paper 1 is 58 mm,
 * 2 is 80 mm.
 */
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface SunmiPrinterService {
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, InnerResultCallback callback) throws RemoteException;

    void printColumnsString(String[] texts, int[] widths, int[] alignments, InnerResultCallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, InnerResultCallback callback) throws RemoteException;

    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    void openDrawer(InnerResultCallback callback) throws RemoteException;

    void commitPrinterBuffer() throws RemoteException;

    int getPrinterPaper() throws RemoteException;
}
