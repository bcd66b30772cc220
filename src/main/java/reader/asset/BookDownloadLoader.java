/*
 * Fetches a book's package file from its content server, installs its DRM file, then builds
 * download requests from the package and fetches the first of them. loadInBackground drives every
 * step, checks the cancelled flag between steps, and reports progress 10, 50, 80 and 100, or an
 * ErrorCode status, to every registered listener. getLocalPages reads the package saved at
 * pathHolder.path, so that path must be set before it runs. Requests are kept in the shared
 * DownloadQueue singleton, whose request slots are reset on each load. The finished flag is set
 * only on the two success exits.
 */
package reader.asset;

import app.storage.AssetStore;
import app.util.CharsetInfo;
import util.DownloadQueue;
import app.util.DownloadTask;
import app.util.ServerRequest;
import manifest.ManifestParser;
import network.NetworkMonitor;
import loader.ErrorCode;
import loader.ProgressListener;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ExtraInfo;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ResourceType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class BookDownloadLoader extends AsyncTaskLoader {

	/**
	 * Holds the local path of the downloaded package; it is set in loadInBackground and read by
	 * both package parses.
	 */
	public CharsetInfo pathHolder;
	public Asset asset;
	public BookEntry serverInfo;
	/**
	 * Each listener receives this loader's id with every status.
	 */
	public ArrayList<ProgressListener> listeners;
	public boolean finished;
	/**
	 * Volatile because cancelLoadInBackground writes it on another thread while the background
	 * load polls it.
	 */
	public volatile boolean cancelled;

	/**
	 * Calls every listener in insertion order, on the calling thread, which during a load is the
	 * background thread.
	 */
	public final void notifyProgress(int status) {
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			((ProgressListener) iterator.next()).updateProgress(getId(), status);
		}
	}

	@Override
	public final void cancelLoadInBackground() {
		cancelled = true;
	}

	/**
	 * Always returns null; callers learn the outcome only through listener statuses and the
	 * finished flag.
	 */
	@Override
	public final Object loadInBackground() {
		NetworkMonitor networkmonitor;
		networkmonitor = NetworkMonitor.getInstance();
		// Stops before any request is made when there is no connection.
		if (!networkmonitor.isConnected()) {
			notifyProgress(ErrorCode.NETWORK_ERROR.getStatusCode());
			return null;
		}
		if (cancelled)
			return null;
		notifyProgress(10);
		String pkgFormat = asset.getNonepubFormatString();
		// An exception from the request is printed and leaves path null, which is then reported as
		// OPF_ERROR.
		ServerRequest serverrequest = new ServerRequest(asset.getContentServer(), serverInfo.bookKey,
				pkgFormat, asset.getId(), asset.getDelegateUserId(), asset.getUuid(), asset.getUserId());
		String path = null;
		try {
			path = serverrequest.request();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		if (cancelled) {
			return null;
		}
		notifyProgress(50);
		if (path == null) {
			notifyProgress(ErrorCode.OPF_ERROR.getStatusCode());
			return null;
		}
		// The DRM file saved at the request's local path must install before anything is queued.
		if (!serverInfo.drmHelper.installDcf((String) serverrequest.localPath)) {
			notifyProgress(ErrorCode.DCF_INSTALL_ERROR.getStatusCode());
			return null;
		}
		notifyProgress(80);
		if (cancelled) {
			return null;
		}
		// Must be set before getLocalPages and the second parse, which both open this path.
		pathHolder.path = path;
		ArrayList requests = new ArrayList();
		// Clears the shared request slots so requests left from an earlier book are not downloaded
		// when this package yields none.
		DownloadQueue.getInstance().infoRequest = null;
		DownloadQueue.getInstance().m3u8Request = null;
		DownloadQueue.getInstance().m3u8KeyRequest = null;
		// Null means the package could not be parsed; then no requests are built and the load ends
		// at 100 with nothing fetched.
		List pagelist = getLocalPages();
		if (pagelist != null) {
			DownloadQueue downqueue = DownloadQueue.getInstance();
			// The info archive request is made whenever the package parses, so it is the fallback
			// chosen further down.
			downqueue.infoRequest = new DownloadRequest(asset.getUserId(),
					asset.getVendor(), asset.getId(), "infos.zip", pkgFormat, asset.getSerialId(),
					ResourceType.INFO, false);
			for (int i = 0; i < pagelist.size(); i++) {
				String item = (String) pagelist.get(i);
				DownloadRequest request = new DownloadRequest(asset.getUserId(), asset.getVendor(),
						asset.getId(), item, pkgFormat, asset.getSerialId(),
						ResourceType.PAGE, false);
				requests.add(request);
			}
			// the OPF file is parsed a second time for the media entries
			Document opfDoc = null;
			try (FileInputStream opfIn = new FileInputStream(new File(pathHolder.path))) {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				// Resolves every external entity to empty input, so the parser never fetches a
				// referenced DTD.
				builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
				opfDoc = builder.parse(opfIn);
				opfDoc.getDocumentElement().normalize();
			} catch (Exception exception) {
				exception.getMessage();
			}
			if (opfDoc != null) {
				// Media requests take the first page request's format, or pkgFormat when the spine
				// yields no pages.
				String format = requests.isEmpty() ? pkgFormat : ((DownloadRequest)requests.get(0)).mimetype;
				ManifestParser manifestparser = new ManifestParser(5);
				ArrayList arraylist = manifestparser.parse(opfDoc, "L");
				DownloadRequest downloadrequest1;
				// Each entry overwrites the single playlist slot, so with several "L" entries only
				// the last one's request is kept; the "K" loop behaves the same way.
				for (int i = 0; i < arraylist.size(); i++) {
					downqueue.m3u8Request = downloadrequest1 = new DownloadRequest(asset.getUserId(), asset.getVendor(),
							asset.getId(), ((ExtraInfo)arraylist.get(i)).extraValue, format,
							asset.getSerialId(), ResourceType.M3U8, false);
				}
				ArrayList arraylist1 = manifestparser.parse(opfDoc, "K");
				for (int i = 0; i < arraylist1.size(); i++) {
					downqueue.m3u8KeyRequest = new DownloadRequest(asset.getUserId(), asset.getVendor(),
							asset.getId(), ((ExtraInfo)arraylist1.get(i)).extraValue,
							format, asset.getSerialId(), ResourceType.M3U8KEY, false);
				}
				((ArrayList<DownloadRequest>)downqueue.videoRequests).clear();
				// One video request per "V" entry is added to the list cleared just above.
				ArrayList arraylist2 = manifestparser.parse(opfDoc, "V");
				DownloadRequest downloadrequest3;
				for (int i = 0; i < arraylist2.size(); i++) {
					downloadrequest3 = new DownloadRequest(asset.getUserId(), asset.getVendor(),
							asset.getId(), ((ExtraInfo)arraylist2.get(i)).extraValue,
							format, asset.getSerialId(), ResourceType.VIDEO, false);
					((ArrayList)downqueue.videoRequests).add(downloadrequest3);
				}
			}
		}
		DownloadQueue downqueue1 = DownloadQueue.getInstance();
		DownloadTask downloadtask = new DownloadTask(null);
		// The playlist request, else the info request, decides which asset the task uses; with
		// neither, as when the package failed to parse, the load finishes at once.
		DownloadRequest m3u8Request = (DownloadRequest) downqueue1.m3u8Request;
		if (m3u8Request == null)
			m3u8Request = (DownloadRequest) downqueue1.infoRequest;
		if (m3u8Request == null) {
			finished = true;
			notifyProgress(100);
			return null;
		}
		AssetBase ab = downloadtask.asset;
		// Looks the asset up by the request's serial id and mimetype when the task has none or has
		// one with another serial id.
		if (ab == null || !ab.getSerialId().equals(m3u8Request.serialId)) {
			downloadtask.asset = (new AssetStore(1))
					.findAsset(m3u8Request.serialId, m3u8Request.mimetype);
		}
		// Files go under the SD-card data path followed by the vendor name and a slash.
		downloadtask.storageRoot = (new StringBuilder()).append(AppConfig.sdcardDataPath)
				.append(downloadtask.asset.getVendor()).append("/").toString();
		downloadtask.contentServer = downloadtask.asset.getContentServer();
		try {
			// Downloads run in this order: info archive, playlist, then playlist key; the video
			// requests stay in the queue.
			DownloadRequest downrequest = (DownloadRequest) downqueue1.infoRequest;
			if (downrequest != null)
				downloadtask.downloadInfos(downrequest);
			downrequest = (DownloadRequest) downqueue1.m3u8Request;
			if (downrequest != null)
				downloadtask.downloadRemoteFile(downrequest);
			downrequest = (DownloadRequest) downqueue1.m3u8KeyRequest;
			if (downrequest != null)
				downloadtask.downloadRemoteFile(downrequest);
		} catch (IOException ioexception1) {
			ioexception1.getMessage();
			// An IOException from any of the three downloads is reported as a network error and
			// leaves finished false.
			notifyProgress(ErrorCode.NETWORK_ERROR.getStatusCode());
			return null;
		}
		finished = true;
        notifyProgress(100);
		return null;

	}

	// Returns the manifest hrefs of the spine items in reading order, or null if the OPF file cannot be parsed.
	private List<String> getLocalPages() {
		List pagelist = null;
		Document doc = null;
		ArrayList spineArray = null;
		try (FileInputStream in = new FileInputStream(new File(pathHolder.path))) {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			doc = builder.parse(in);
			doc.getDocumentElement().normalize();
		} catch (Exception exception) {
			exception.getMessage();
		}
		if (doc == null) {
			return null;
		}
		spineArray = new ArrayList();
		// First pass collects the idref of each itemref under every spine element in document
		// order, skipping whitespace text and nodes without attributes.
		NodeList nodelist = doc.getElementsByTagName("spine");
		for (int i = 0; i < nodelist.getLength(); i++) {
			Element element = (Element) nodelist.item(i);
			NodeList nodelist1 = element.getChildNodes();
			for (int j = 0; j < nodelist1.getLength(); j++) {
				Node node = nodelist1.item(j);
				if (node.getNodeName().equals("#text"))
					continue;
				if (node.getNodeName() == null)
					continue;
				if (node.getAttributes() == null)
					continue;
				if (node.getNodeName().equals("itemref")) {
					String idref = node.getAttributes().getNamedItem("idref")
							.getNodeValue();
					spineArray.add(idref);
				}

			}

		}
		pagelist = new ArrayList();
		nodelist = doc.getElementsByTagName("manifest");
        int i = 0;
		while (i < nodelist.getLength()) {
			Element element = (Element) nodelist.item(i);
			NodeList nodelist1 = element.getChildNodes();
			// For each spine idref in order, the first manifest child with that id adds its href,
			// so the list follows reading order; for example idrefs p2, p1 with manifest
			// p1→a.html, p2→b.html give b.html, a.html, and an idref without a match adds nothing.
			for (int j = 0; j < spineArray.size(); j++) {
				for (int k = 0; k < nodelist1.getLength(); k++) {
					Node node = nodelist1.item(k);
					if (node.getNodeName().equals("#text"))
						continue;
					if (node.getNodeName() == null)
						continue;
					if (node.getAttributes() == null)
						continue;
					// Every non-text manifest child must carry an id, and a matching one an href.
					String idref = node.getAttributes()
							.getNamedItem("id").getNodeValue();
					if (idref.equals(spineArray.get(j))) {
						String href = node.getAttributes()
								.getNamedItem("href").getNodeValue();
						pagelist.add(href);
						break;
					}
				}

			}
            i++;
		}

		return pagelist;
	}

	/**
	 * Leaves asset, serverInfo, listeners and pathHolder null.
	 */
	public BookDownloadLoader(Context context) {
		super(context);
	}

	/** Loader for the given asset, reporting to the listeners added to listeners. */
	public BookDownloadLoader(Context context, Asset asset) {
		super(context);
		this.asset = asset;
		// Server info is looked up in the shared timeline by the asset's vendor.
		this.serverInfo = PlaybackTimeline.getInstance().findBook(asset.getVendor());
		this.listeners = new ArrayList<ProgressListener>();
		this.pathHolder = new CharsetInfo();
	}
}
