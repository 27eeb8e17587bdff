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
        result.rawLength = 0;
        while (true)
          {
            // Each poll appends after the bytes already read, until at least 7 bytes have arrived.
            // Polling every 10 ms stops after 3000 ms.
            result.rawLength += readData(result.raw, result.rawLength, result.raw.length - result.rawLength);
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
                Thread.currentThread().interrupt();
                throw new PrinterException("interrupted while reading status");
              }
          }
        HexUtils.decodeStatus(result);
        return result;
      }
  }  // ::StatusReader
