package ru.peltetra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.peltetra.activities.MainActivity;

/**
 * The README's start: launches the app from its launcher activity against the stand-in server,
 * prints the station names that the main screen's list shows and saves a screenshot.
 * Not part of the test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        System.out.println("stand-in server: " + host.server.baseUrl());
        MainActivity main = host.startApp();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Gives the list a second to settle before its rows are read.
        Host.pass(1000);

        System.out.println("Stations on the main screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // A row without tv_name is the ad slot.
            System.out.println(name != null ? "  " + name.getText() : "  [ad]");
        }
        View screen = main.getWindow().getDecorView();
        // GraphicsMode NATIVE is what makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written under target/, beside the build's output.
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        // Stops the server and unregisters from EventBus.
        host.close();
    }
}
