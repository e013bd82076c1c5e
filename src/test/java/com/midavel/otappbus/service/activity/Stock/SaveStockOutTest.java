package com.midavel.otappbus.service.activity.Stock;

import com.midavel.otappbus.LaunchApp;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.midavel.otappbus.PrinterDevices;
import com.midavel.otappbus.service.activity.FakeServer;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.AvailableStockOut;
import com.midavel.otappbus.service.model.AvailableStockOutResponse;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.PhysicalBuses;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.WarehouseStockOut;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SaveStockOutTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restore() {
        System.clearProperty("printer.file");
        System.clearProperty("otapp.url");
    }

    @Test
    public void submitSendsStockOutAndPrintsTheIssueSlip() throws Exception {
        StringBuilder request = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Stock-Out", exchange -> {
            request.append(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] reply = "{\"status\":200,\"message\":\"Stock-Out saved\",\"stock_out_time\":\"05-01-2026 10:02:00 AM\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        LaunchApp.useUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        File paper = new File(folder.getRoot(), "printer.txt");
        System.setProperty("printer.file", paper.getPath());
        PrinterDevices.install("MobiWire", "MP4");
        new DBHelper(RuntimeEnvironment.getApplication()).addAccessRoles(new JSONObject("{\"agent_id\":\"7\",\"agent_name\":\"Asha\",\"default_currency\":\"TZS\"}"));

        AvailableStockOut unit = new AvailableStockOut("L45-1", "Main Store", "Dar Depot", "44", "R1", "C1", true);
        unit.setsSellingPrice("50");
        ArrayList<AvailableStockOut> units = new ArrayList<>(Collections.singletonList(unit));
        AvailableStockOutResponse stockOut = new AvailableStockOutResponse(200, "OK", units,
                new ArrayList<>(Collections.singletonList(new PhysicalBuses("501", "T123 ABC"))),
                new ArrayList<>(Collections.singletonList(new WarehouseStockOut("H1", "Main Store"))), new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveStockOut.class)
                .putExtra("STOCK", new SpareInfo("S1", "Brake pad", "BRK", "BP-100", "", "", "", "", "", "", "", "", "", ""))
                .putExtra("COMPANY", new Company("1", "Otapp Coaches"))
                .putExtra("STOCK_OUT", stockOut)
                .putParcelableArrayListExtra("SELECTED_STOCK", units);
        SaveStockOut activity = Robolectric.buildActivity(SaveStockOut.class, intent).setup().get();

        activity.actBusNo.getOnItemClickListener().onItemClick(null, null, 0, 0);
        activity.editTextDriverName.setText("Juma");
        activity.buttonSubmit.performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);

        assertTrue(request.toString(), request.toString().contains("stock_out=[{\"uno\":\"L45-1\",\"selling_price\":\"50\"}]&remarks=&driver_name=Juma&plate_id=501&ware_id=H1"));
        String sSlip = new String(Files.readAllBytes(paper.toPath()), StandardCharsets.UTF_8);
        assertTrue(sSlip, sSlip.contains("Bus No     : T123 ABC") && sSlip.contains("L45-1 : TZS 50") && sSlip.contains("Total      : TZS 50.00"));
    }
}
