/*
 * Opens a TCP connection to a networked printer after a UDP handshake on the same port, which is
 * the port settings' number or 9100. connect binds the TCP socket first so its local port can go
 * into the UDP request. It resends that request with a random pause until a reply of at least 23
 * bytes carries one of this host's addresses, or the timeout passes. getStatus uses the host that
 * connect stored. It reconnects when the socket is not connected, then polls over UDP until a
 * reply holding the status header arrives, decoding the 9 bytes that follow.
 */
package printer.bluetooth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;

class WirelessLanConnection extends BaseConnection {
	/**
	 * Set by connect and read again by getStatus, so a status request relies on connect having run
	 * at least once.
	 */
	private String host;

	// The printer's UDP and TCP port: the port settings when they name one, else 9100.
	private int remotePort() { return portSettings != null && portSettings.trim().matches("\\d+") ? Integer.parseInt(portSettings.trim()) : 9100; }

	// Closes the TCP socket through the base class's close, ignoring errors.
	private void closeTcpSocket() {
		try { close(); } catch(PrinterException pe) { /* ignored */ }
	}

	WirelessLanConnection(String interfaceName, String interfaceName_, int timeout)
	throws PrinterException {
		super(interfaceName, interfaceName_, timeout);
	}

	@Override
	protected synchronized void connect()
	throws PrinterException {
		// The host is everything after the first four characters of the port name. A shorter name
		// raises IndexOutOfBoundsException, rethrown as PrinterException, and a name of exactly
		// four characters yields an empty host.
		try { host = portName.substring(4); } catch(IndexOutOfBoundsException ioobe) { throw new PrinterException(ioobe.getMessage()); }

		InetSocketAddress dest;
		try {
			dest = new InetSocketAddress(host, remotePort());
			socket = new Socket();
			socket.setSoTimeout(timeout);
			socket.setKeepAlive(keepAlive);
			socket.setTcpNoDelay(tcpNoDelay);
			socket.setReuseAddress(true);
			// Binding to null takes an ephemeral local port before connecting, and the UDP request
			// below reports that port number to the printer.
			socket.bind(null);
		}
		catch(IOException ioe) { throw new PrinterException(ioe.getMessage()); }

		// UDP request to port 9100
		final int MAX_BUFFER_SIZE = 512;
		byte[] receiveData = new byte[MAX_BUFFER_SIZE];
		// Bytes 9 and 10 carry the TCP local port high byte first. For example, port 50000 gives
		// 50000 / 256 = 195 and 50000 % 256 = 80.
		byte[] sendData = new byte[]
			{0x00, 0x00, 0x30,  // 48
			 0x00, 0x23, (byte) 0x8C,
			 0x00, 0x05,
			 0x31,
			 (byte) (socket.getLocalPort() / 256), (byte) (socket.getLocalPort() % 256),
			 // Local port number of the TCP socket
			 0x00, 0x0A };
		long exitMs = System.currentTimeMillis() + timeout;
		InetAddress ia;
		try { ia = InetAddress.getByName(host); } catch(UnknownHostException uhe) { throw new PrinterException(uhe.getMessage()); }
		DatagramPacket sendPkt = new DatagramPacket(sendData, sendData.length, ia, remotePort());

		// Becomes true only when the printer's reply names one of this host's addresses. That ends
		// the retry loop and lets the TCP connect go ahead.
		boolean occupied = false;

		do {
			DatagramSocket sock = null;
			try {
				// Each attempt binds local UDP port 9100 afresh and waits 100 ms for a reply. If
				// the port is taken, connect fails at once rather than retrying.
				sock = new DatagramSocket(9100);
				sock.setSoTimeout(100);
				sock.send(sendPkt);
			}
			catch(IOException ioe) { if ( sock != null ) sock.close(); throw new PrinterException(ioe.getMessage()); }

			DatagramPacket receivePkt = new DatagramPacket(receiveData, receiveData.length);
			try {
				sock.receive(receivePkt);

				byte[] recv = receivePkt.getData();
				// Shorter replies are ignored, and the loop moves on to the pause and retry.
				if (receivePkt.getLength() >= 23) {
					// The reply counts only if it carries one of this host's addresses
					byte[] ipData = new byte[4];
					// Bytes 8 to 11 of the reply are compared with the raw bytes of every local
					// address. 16-byte IPv6 addresses can never equal this 4-byte array.
					ipData[0] = recv[8];
					ipData[1] = recv[9];
					ipData[2] = recv[10];
					ipData[3] = recv[11];

					for (Enumeration e1=NetworkInterface.getNetworkInterfaces();e1.hasMoreElements();) {
						final NetworkInterface ni = (NetworkInterface)e1.nextElement();
						for (Enumeration e2=ni.getInetAddresses();e2.hasMoreElements();) {
							final InetAddress addr = (InetAddress)e2.nextElement();
							if (Arrays.equals(ipData, addr.getAddress())) {
								occupied = true;
								break;
							}
						}
						// Leaves the outer interface loop once the inner loop has found a match.
						if ( occupied ) break;
					}
				}
			}
			catch(SocketTimeoutException ste) { /* OK */ }
			catch(IOException ioe) { throw new PrinterException(ioe.getMessage()); }
			finally { sock.close(); }

			if ( occupied ) break;

			// Random Time-Out
			Random rand = new Random();
			// Waits 300 to 599 ms between attempts. On interrupt it restores the interrupt flag
			// and closes the TCP socket before failing.
			try { Thread.sleep(rand.nextInt(300) + 300); } catch(InterruptedException ie) { Thread.currentThread().interrupt(); closeTcpSocket(); throw new PrinterException("Connection interrupted."); }
		} while (exitMs > System.currentTimeMillis());

		// No reply matched before the deadline, so the bound TCP socket is closed before failing.
		if ( !occupied ) { closeTcpSocket(); throw new PrinterException("Device is busy."); }

		// Connection
		try { socket.connect(dest, timeout); outputStream = new DataOutputStream(socket.getOutputStream()); inputStream = new DataInputStream(socket.getInputStream()); }
		catch(UnknownHostException uhe) { closeTcpSocket(); throw new PrinterException("Cannot connect to printer."); }
		catch(IOException ioe) { closeTcpSocket(); throw new PrinterException("Printer might be power off."); }
		modelName = "DK-AirCash-W";
	}

	@Override
	public synchronized PrinterStatus getStatus()
	throws PrinterException {
		PrinterStatus tmpStatus = new PrinterStatus();
		// Reconnecting here also refreshes host and repeats the UDP handshake.
		if (!socket.isConnected()) {
			connect();
		}

		// UDP status request to port 9100
		final int MAX_BUFFER_SIZE = 512;
		byte[] receiveData = new byte[MAX_BUFFER_SIZE];
		// Byte 8 is 0x30 here, against 0x31 in the connect request, and the trailing bytes are
		// zero instead of a port number.
		byte[] sendData = new byte[]
			{0x00, 0x00, 0x30,  // 48
			 0x00, 0x23, (byte) 0x8C,
			 0x00, 0x05,
			 0x30,
			 0x00, 0x00, 0x00, 0x00 };
		byte[] checkData = new byte[]
			{0x00, 0x00, 0x31,  // 49
			 0x00, 0x23, (byte) 0x8C, 0x00};
		byte[] destCheckData = new byte[checkData.length];
		long exitMs = System.currentTimeMillis() + timeout;
		InetAddress ia;
		try { ia = InetAddress.getByName(host); } catch(UnknownHostException uhe) { throw new PrinterException(uhe.getMessage()); }
		DatagramPacket sendPkt = new DatagramPacket(sendData, sendData.length, ia, remotePort());

		do {
			DatagramSocket sock = null;
			try { sock = new DatagramSocket(9100); sock.setSoTimeout(100); sock.send(sendPkt); } catch(IOException ioe) { if ( sock != null ) sock.close(); throw new PrinterException(ioe.getMessage()); }

			DatagramPacket receivePkt = new DatagramPacket(receiveData, receiveData.length);
			try {
				sock.receive(receivePkt);
				final byte[] recv = receivePkt.getData();

				// Look for the reply header; the status bytes follow 14 bytes after it
				for (int offset = 0, length=receivePkt.getLength(); length >= 23; offset++, length--) {
					System.arraycopy(recv, offset, destCheckData, 0, checkData.length);
					if (Arrays.equals(destCheckData, checkData)) {
						System.arraycopy(recv, offset + 14, tmpStatus.raw, 0, 9);
						tmpStatus.rawLength = 9;
						HexUtils.decodeStatus(tmpStatus);

						// The same cloned object is stored as lastStatus and returned.
						PrinterStatus ret = (PrinterStatus) tmpStatus.clone();
						lastStatus = ret;
						sock.close();
						return ret;
					}
				}
			}
			catch(SocketTimeoutException e) { /* OK */ }
			catch(IOException ioe) { throw new PrinterException(ioe.getMessage()); }
			finally { sock.close(); }

			// Random Time-Out
			Random rand = new Random();
			// On interrupt it restores the flag and fails. Unlike connect, it leaves the TCP
			// socket open.
			try { Thread.sleep(rand.nextInt(300) + 300); } catch(InterruptedException ie) { Thread.currentThread().interrupt(); throw new PrinterException("Status request interrupted."); }
		} while (exitMs > System.currentTimeMillis());
		// Reached when no reply contained the header before the deadline.
		throw new PrinterException("Couldn't get printer status because device is busy.");
	}
}
