package com.zentario.myreminder.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentario.myreminder.Database.Reminder
import com.zentario.myreminder.Database.ReminderDatabase
import com.zentario.myreminder.R
import com.zentario.myreminder.databinding.ActivityMainBinding
import com.zentario.myreminder.databinding.RecycleItemsBinding
import com.zentario.myreminder.premiumversion.SubscriptionActivityMulti

/**
 * The list of stored reminders, with the buttons that add a reminder or a photo reminder.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.reminderList.layoutManager = LinearLayoutManager(this)
        binding.addReminder.setOnClickListener {
            startActivity(Intent(this, ReminderAddActivity::class.java))
        }
        binding.addReminderCapture.setOnClickListener {
            startActivity(Intent(this, CameraActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.go_premium).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            .setOnMenuItemClickListener {
                startActivity(Intent(this, SubscriptionActivityMulti::class.java))
                true
            }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Read again on every return, so reminders added or edited meanwhile show.
        val reminders = ReminderDatabase(this).use { it.allReminders }
        binding.noReminderText.visibility = if (reminders.isEmpty()) View.VISIBLE else View.GONE
        binding.reminderList.adapter = ReminderAdapter(reminders)
    }

    private inner class ReminderHolder(val item: RecycleItemsBinding) : RecyclerView.ViewHolder(item.root)

    private inner class ReminderAdapter(private val reminders: List<Reminder>) :
        RecyclerView.Adapter<ReminderHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ReminderHolder(RecycleItemsBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = reminders.size

        override fun onBindViewHolder(holder: ReminderHolder, position: Int) {
            val reminder = reminders[position]
            holder.item.recycleTitle.text = reminder.title
            holder.item.recycleDateTime.text = "${reminder.date} ${reminder.time}"
            holder.item.recycleRepeatInfo.text = ReminderAddActivity.repeatInfo(
                this@MainActivity, reminder.repeat, reminder.repeatNo, reminder.repeatType
            )
            holder.item.typeInfo.text = reminder.type
            holder.item.root.setOnClickListener {
                val intent = Intent(this@MainActivity, ReminderEditActivity::class.java)
                intent.putExtra("Reminder_ID", reminder.getID())
                startActivity(intent)
            }
        }
    }
}
