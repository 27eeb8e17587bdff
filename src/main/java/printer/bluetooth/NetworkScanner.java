/*
 * Finds printers on local networks by sending a UDP broadcast from every local address at once and
 * turning each reply into a DeviceInfo. search() runs scanAllAddresses, which starts one thread
 * per address from HexUtils.getLocalAddresses() and waits for all of them. Each thread sends
 * discoveryPacket to port 22222, then reads replies while isSearching() is true. Devices with a
 * non-zero address go to addDeviceIfAbsent, which all threads share through the same listener.
 */
package printer.bluetooth;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

class NetworkScanner extends DeviceSearch
  {
    /**
     * Sent unchanged in every broadcast; its length is taken from the array.
     */
    private final static byte[] discoveryPacket = {
        0x53, 0x54, 0x52, 0x5f, 0x42, 0x43, 0x41, 0x53, 0x54,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x52, 0x51,
        0x31, 0x2e, 0x30, 0x2e, 0x30, 0x00, 0x00,
        0x1c,
        0x64, 0x31
    };

    /**
     * Рассылка широковещательного запроса со всех сетевых интерфейсов и приём ответов.
     */
    private void scanAllAddresses(final DeviceSearch.DeviceListener iaListener)
      {
        // Joining every thread makes search return only after all addresses are done; an interrupt
        // during a join is ignored and the next thread is joined.
        List<Thread> handles = new ArrayList<>();
        // запуск сканирования по широковещательную сеть каждого хоста:
        for (final InetAddress ia: HexUtils.getLocalAddresses())
          {
            Thread runner = new Thread()
              {
                @Override
                public void run()
                  {
                    super.run();
                    scanOnAddress(ia, iaListener);
                  }
              };
            runner.start();
            handles.add(runner);
          }
        // ожидание завершения:
        for (Thread t: handles)
          {
            try
              {
                t.join();
              }
            catch (InterruptedException ignore) {}
          }
      }

    @Override
    protected void search(final DeviceSearch.DeviceListener iaListener)
      {
        scanAllAddresses(iaListener);
      }

    private void scanOnAddress(final InetAddress iaAddress, final DeviceListener iaListener)
      {
        DatagramSocket udp = null;
        try
          {
            // Binds an ephemeral port on this local address so the broadcast leaves through it; a
            // bind or send failure is caught by the outer catch and ends this address's scan
            // silently.
            udp = new DatagramSocket(0, iaAddress);
            // отправляем разведочный пакет:
            DatagramPacket dp = new DatagramPacket(discoveryPacket,discoveryPacket.length,
                                 InetAddress.getByName("255.255.255.255"), 22222);
            udp.send(dp);
            // получаем пакеты ответа:
            try
              {
                while (isSearching())
                  {
                    byte[] rawReply = new byte[1024];
                    dp = new DatagramPacket(rawReply,rawReply.length);
                    // One second with no reply raises SocketTimeoutException, an IOException,
                    // which the inner catch takes, ending this thread's receive loop.
                    udp.setSoTimeout(1000);
                    udp.receive(dp);
                    String address = (0xFF & (rawReply[88]))+"."+(0xFF & (rawReply[89]))+
                                        "."+(0xFF & (rawReply[90]))+"."+Integer.toString(0xFF & (rawReply[91]));
                    String port = "TCP:"+address;
                    // пропуск ответов без адреса:
                    if (!address.equals("0.0.0.0"))
                      {
                        // MAC address from bytes 78–83 as two-digit lowercase hex joined by
                        // colons.
                        String macaddress = String.format("%1$02x", 0xFF & rawReply[78])+":"+
                                            String.format("%1$02x", 0xFF & rawReply[79])+":"+
                                            String.format("%1$02x", 0xFF & rawReply[80])+":"+
                                            String.format("%1$02x", 0xFF & rawReply[81])+":"+
                                            String.format("%1$02x", 0xFF & rawReply[82])+":"+
                                            String.format("%1$02x", 0xFF & rawReply[83]);
                        String modelname;
                        byte nullindex = 0;
                        // Model name starts at byte 204 and ends at the first zero byte or after
                        // 64 bytes.
                        for (; 204+nullindex < 204+64; nullindex++)
                          {
                            if (rawReply[204+nullindex] == (byte)0) break;
                          }
                        modelname = new String(rawReply, 204, nullindex);
                        addDeviceIfAbsent(new DeviceInfo(port, macaddress, modelname,""), iaListener);
                      }
                  }
              } catch (IOException ignor) {}
          }
        catch (IOException ignore) {}
        if (udp != null)
          {
            udp.close();
          }
      }
  }
