/*
 * Checks two conversions of the table model and the start-up sounds. A page with one table and one
 * component goes to its Parcelable form, through a Parcel and back, and its fields are compared.
 * The component alone goes to its Serializable form through Java object streams. WriteSoundUtil is
 * initialised and asked for three start scenes, and its private SoundPool is read by reflection to
 * see which sounds were played.
 */
package com.dalrivan.basewrite.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Parcel;

import com.belneno.mm.write.request.ModuleInfo;
import com.dalrivan.basewrite.R;
import com.dalrivan.basewrite.WriteConfig;
import com.dalrivan.basewrite.request.ReqFromTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/**
 * Robolectric supplies the Parcel, RectF and SoundPool used here.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteUtilsTest {

    @Test
    public void aPageSurvivesTheParcelAndAComponentBecomesSerializable() throws Exception {
        ReqFromTable.TableComponent component = new ReqFromTable.TableComponent();
        component.componentsId = 31;
        component.contentPath = "files/zi/tian.json";
        component.rectF = new RectF(1, 2, 3, 4);
        // One coordinate list of two points, compared after the Serializable copy.
        component.coordinateList = Collections.singletonList(Arrays.asList("1,2", "3,4"));
        ReqFromTable.Table table = new ReqFromTable.Table();
        table.rectF = new RectF(0, 0, 50, 60);
        table.tableComponentsList = Collections.singletonList(component);
        ReqFromTable.ModuleInfo page = new ReqFromTable.ModuleInfo();
        page.pageNum = 7;
        page.formName = "一年级";
        page.tableList = Collections.singletonList(table);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(WriteUtils.Companion.serialize2Parcelize(page), 0);
        // Rewinds the parcel; reading from the write position would find no data.
        parcel.setDataPosition(0);
        // Reads back with the class loader of the imported ModuleInfo class, and the result goes
        // into parcelize2Serialize.
        ReqFromTable.ModuleInfo back = WriteUtils.Companion.parcelize2Serialize(parcel.readParcelable(ModuleInfo.class.getClassLoader()));
        // pageImgPath was never set, yet it comes back as an empty string.
        assertEquals(Arrays.asList(7, "一年级", ""), Arrays.asList(back.pageNum, back.formName, back.pageImgPath));
        assertEquals(table.rectF, back.tableList.get(0).rectF);
        ReqFromTable.TableComponent backComponent = back.tableList.get(0).tableComponentsList.get(0);
        assertEquals(Arrays.asList(31, "files/zi/tian.json", component.rectF),
                Arrays.asList(backComponent.componentsId, backComponent.contentPath, backComponent.rectF));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The component is converted first, since only its Serializable form is written to the
        // stream.
        new ObjectOutputStream(bytes).writeObject(WriteUtils.Companion.tableComponentSerializable(component));
        ReqFromTable.TableComponentWithSerializable copy = (ReqFromTable.TableComponentWithSerializable)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Arrays.asList(31, "files/zi/tian.json", component.coordinateList),
                Arrays.asList(copy.componentsId, copy.contentPath, copy.coordinateList));
    }

    @Test
    public void eachStartSceneHasItsSoundLoaded() throws Exception {
        WriteSoundUtil sounds = WriteSoundUtil.Companion.get();
        sounds.init(RuntimeEnvironment.getApplication());
        // mSoundPool is private, so reflection reaches the pool whose plays the shadow records.
        Field pool = WriteSoundUtil.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        sounds.playStartUp(WriteConfig.Scene.Companion.sceneStart1());
        sounds.playStartUp(WriteConfig.Scene.Companion.sceneStart2());
        // Together the three scenes, the last a plain 0, must play all three start sounds.
        sounds.playStartUp(0);
        ShadowSoundPool played = shadowOf((SoundPool) pool.get(sounds));
        assertTrue(played.wasResourcePlayed(R.raw.write_start_1));
        assertTrue(played.wasResourcePlayed(R.raw.write_start_2));
        assertTrue(played.wasResourcePlayed(R.raw.write_start_3));
    }
}
