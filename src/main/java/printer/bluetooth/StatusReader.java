package printer.bluetooth;

class StatusReader extends StreamChannel
  {
    private final int timeoutMillis = 3000;
    StatusReader(BasePrinter iaPort)
      {
        super(iaPort);
      }

    @Override
    public PrinterStatus readStatus() throws PrinterException
      {
        // Drains pending input until a read returns 0, so the reply read below is not mixed with
        // older bytes.
        byte[] clearSt = new byte[1024];
        while (0 != readData(clearSt, 0, 1024));                    // очистка входного буфера

        PrinterStatus result = new PrinterStatus();
        // сброс и запрос состояния:
        writeData(new byte[]{0x1b,0x06,0x01},0,3);
        // ожидание ответа:
        long startTime = System.currentTimeMillis();
        while (true)
          {
            // Each poll reads from offset 0, so at least 7 bytes must arrive in a single read.
            // Polling every 10 ms stops after 3000 ms.
            result.rawLength = readData(result.raw, 0, result.raw.length);
            if (result.rawLength >= 7)
              {
                break;
              }
            if (timeoutMillis < System.currentTimeMillis() - startTime)
              {
                throw new PrinterException("unable to read status");
              }
            try
              {
                Thread.sleep(10);
              } catch (InterruptedException ignore)
              {
              }
          }
        HexUtils.decodeStatus(result);
        return result;
      }
  }  // ::StatusReader
