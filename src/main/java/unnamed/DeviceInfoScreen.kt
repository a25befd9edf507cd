/*
 * Shows a collapsible device information panel: a white header row flips an expanded flag, and
 * that flag drives both a half-turn animation of the header icon and the showing or hiding of
 * three cards of device, CPU and battery values. The values come from one LaunchedEffect that
 * reads Build constants and V123InfoUtils results and packs them into a single DeviceInfoPanelInfo
 * held in remembered state. Every value row reads its field from that state, so assigning a new
 * object redraws all rows together. Until the effect has assigned, the rows show whatever the
 * no-argument DeviceInfoPanelInfo holds.
 */
package unnamed

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.v123.V123InfoUtils

/**
 * Takes no parameters and keeps all of its state inside, so a caller can neither open the panel
 * nor supply values. Both states use plain remember rather than rememberSaveable, so if the
 * composition is rebuilt, for example when the activity is recreated on rotation, the panel
 * returns collapsed and the values are gathered again.
 */
@Composable
fun DeviceInfoScreen() {
    // Single source for open versus closed: the header's click handler flips it, and both the
    // icon's rotation target and AnimatedVisibility read it, so the two stay in step.
    val expanded = remember { mutableStateOf(false) }
    // The held object is replaced whole by assigning value. That assignment is what makes the
    // value rows recompose, because this state observes a new value, not changes made inside the
    // object it already holds.
    val deviceInfo = remember { mutableStateOf(DeviceInfoPanelInfo()) }
    // Read during composition because CompositionLocals can only be read there; the captured
    // context is then used inside the effect's coroutine.
    val context = LocalContext.current
    // Collects the device, CPU and battery details once for the expandable panel
    LaunchedEffect("init_device_info") {
        val model = Build.MODEL
        // No withContext is used here, so these calls run on the coroutine context that
        // LaunchedEffect provides.
        val screen = V123InfoUtils.getScreenSize(context)
        val ram = V123InfoUtils.getTotalMemory(context)
        val storage = V123InfoUtils.getTotalStorage(context)
        // RELEASE is the user-visible version string, such as "13", not the numeric SDK level; it
        // is stored in the androidVCode field and shown in the Android row.
        val androidVer = Build.VERSION.RELEASE
        // One CPU result supplies three panel values: hardware becomes the CPU name, coreCount is
        // turned into a string for the Cores row, and the two frequencies are joined into the
        // clock range.
        val cpuInfo = V123InfoUtils.getCpuInfo()
        val cpuName = cpuInfo.hardware
        val cpuCores = cpuInfo.coreCount.toString()
        // Built from a string template with fixed suffixes: minFrequency 300 and maxFrequency 2400
        // give "300MHz-2400MHZ". The numbers are inserted as they are, with no unit conversion or
        // rounding.
        val clockRange = "${cpuInfo.minFrequency}MHz-${cpuInfo.maxFrequency}MHZ"
        // One battery result supplies all four Battery card values, copied into locals only so
        // they can be passed to the constructor below.
        val battery = V123InfoUtils.getBatteryInfo(context)
        val totalCapacity = battery.totalCapacity
        val voltage = battery.voltage
        val charging = battery.charging
        val technology = battery.technology
        // Arguments are positional, so their order must match the DeviceInfoPanelInfo constructor.
        // The sixth, cpuName, lands in the cpuInfo field that the CPU row shows, and the seventh
        // and eighth fill cpuCores and clockRange. Swapping two arguments of the same type would
        // still compile but would show values under the wrong labels.
        deviceInfo.value = DeviceInfoPanelInfo(model, screen, ram, storage, androidVer, cpuName, cpuCores, clockRange, totalCapacity, voltage, charging, technology)
    }
    // The negative target makes the opening turn run counterclockwise from 0 to -180 degrees;
    // closing animates back to 0 the same way.
    val rotationTarget = if (expanded.value) -180f else 0f
    // Starts at the first target, so the icon does not animate when first shown. A new target set
    // mid-animation continues from the current angle using the default spring.
    val rotation = animateFloatAsState(rotationTarget)
    // Stacks the header above the expandable body. The two padding calls add 10dp above and 16dp
    // on each side, so the white header is 32dp narrower than the space it is given.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(top = 10.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: background and clickable come before padding, so the whole
        // rounded white area, including its 22dp and 14dp inner padding, responds to taps, while
        // the padding only insets the label and icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .clickable { expanded.value = !expanded.value }
                .padding(horizontal = 22.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the label all the width left after the 20dp icon, which pushes the
            // icon to the end of the row.
            Text(
                text = "Device info",
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400
            )
            // rotation.value is read inside the graphicsLayer block, so each animation frame
            // updates only this layer's drawing instead of recomposing the row.
            Image(
                painter = painterResource(R.drawable.allow_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .graphicsLayer { rotationZ = rotation.value }
            )
        }
        // Inside a Column this resolves to the ColumnScope variant, whose default transitions
        // expand and shrink vertically with a fade. When hidden, the cards leave composition once
        // the exit animation has finished.
        AnimatedVisibility(visible = expanded.value) {
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each card is a Box that stacks its children at the top start. The white Column
                // is pushed 27dp down while the 60dp-tall image sits at the Box's top, so the
                // image's lower 33dp overlaps the card. Because the image comes after the Column,
                // it is drawn on top of it.
                Box(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Background follows the top padding, so the 27dp gap above the white area
                    // stays transparent. The horizontal padding follows the background, so it
                    // insets the rows inside the white shape.
                    Column(
                        modifier = Modifier
                            .padding(top = 27.dp)
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(15.dp))
                            .padding(horizontal = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // End alignment puts the title on the side opposite this card's image,
                        // which sits at the start.
                        Text(
                            text = "Device Info",
                            modifier = Modifier.padding(vertical = 11.dp).align(Alignment.End),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500
                        )
                        // The label is weighted and the value is not, so the value is measured
                        // first at its natural width and the label gets what remains. A long
                        // value, such as a lengthy model string, narrows the label, which then
                        // wraps.
                        Row(
                            modifier = Modifier
                                .padding(3.dp)
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Model",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // Reads deviceInfo.value during composition, so this row recomposes
                            // when the effect assigns a new snapshot.
                            Text(
                                text = deviceInfo.value.model,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Screen Size",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.screenSize,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "RAM",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.ram,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Storage",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.storage,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Android",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.androidVCode,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }
                    // Decorative image with a null content description, so accessibility services
                    // skip it. Its 14dp start padding matches the card's 14dp horizontal content
                    // padding.
                    Image(
                        painter = painterResource(R.drawable.dpfh),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .size(width = 84.dp, height = 60.dp)
                    )
                }
                // Same card layout as the first, mirrored: the title keeps the default start
                // alignment and the image moves to the top end.
                Box(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 27.dp)
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(15.dp))
                            .padding(horizontal = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Left at start alignment, the title sits on the side opposite this card's
                        // image, which is placed at the top end.
                        Text(
                            text = "CPU",
                            modifier = Modifier.padding(vertical = 11.dp),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500
                        )
                        Row(
                            modifier = Modifier
                                .padding(3.dp)
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "CPU",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // Shows the hardware string from getCpuInfo, carried through the
                            // panel's cpuInfo field.
                            Text(
                                text = deviceInfo.value.cpuInfo,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Cores",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // The core count was converted with toString in the effect, so it
                            // appears here as plain digits.
                            Text(
                                text = deviceInfo.value.cpuCores,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Clock Range",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // Shows the range string built in the effect: both frequencies as raw
                            // numbers with their suffixes.
                            Text(
                                text = deviceInfo.value.clockRange,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }
                    // align(Alignment.TopEnd) overrides the Box's TopStart default for this image
                    // only. Its 14dp end padding matches the card's inner padding on that side.
                    Image(
                        painter = painterResource(R.drawable.didfh),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .size(width = 84.dp, height = 60.dp)
                            .align(Alignment.TopEnd)
                    )
                }
                // The third card returns to the first card's arrangement, with the image at the
                // start and the title at the end.
                Box(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 27.dp)
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(15.dp))
                            .padding(horizontal = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Battery",
                            modifier = Modifier.padding(vertical = 11.dp).align(Alignment.End),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500
                        )
                        Row(
                            modifier = Modifier
                                .padding(3.dp)
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Total Capacity",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // Battery values are shown exactly as the battery result produced
                            // them; no units or formatting are added here.
                            Text(
                                text = deviceInfo.value.totalCapacity,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Voltage",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.voltage,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Charging",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // Shows the charging value captured when the effect ran, and it is not
                            // refreshed while the panel stays composed.
                            Text(
                                text = deviceInfo.value.charging,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(vertical = 7.5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = "Technology",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            Text(
                                text = deviceInfo.value.technology,
                                color = Color(0xFF878787),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }
                    Image(
                        painter = painterResource(R.drawable.gihv),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .size(width = 84.dp, height = 60.dp)
                    )
                }
            }
        }
    }
}
