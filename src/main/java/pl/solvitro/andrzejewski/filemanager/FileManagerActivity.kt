/*
 * Lets the user browse external storage and return either a confirmed file's absolute path or the
 * current folder's path as the activity result. A list of folder names works as a stack, and
 * getPath joins it into a path under the storage root. enterDirectory pushes or pops that stack,
 * refills fileList and hands it to FileManagerAdapter. Folder clicks and the toolbar's up arrow
 * both go through enterDirectory. initView runs before initFiles, and initFiles must create the
 * adapter before enterDirectory first runs.
 */
package pl.solvitro.andrzejewski.filemanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import pl.solvitro.andrzejewski.filemanager.adapters.FileManagerAdapter
import pl.solvitro.andrzejewski.filemanager.databinding.ActivityFileManagerBinding
import java.io.File

class FileManagerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFileManagerBinding
    private lateinit var adapter: FileManagerAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private val fileList = mutableListOf<File>()
    /**
     * Folder names from the storage root down to the current folder, in order; it is empty at the
     * root.
     */
    private val directoryStack = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFileManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initFiles()
    }

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Menadżer plików"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener { exitDirectory() }

        // The click handlers below only swap background colours between the two buttons; neither
        // changes which storage is listed.
        binding.localStorage.isPressed = true
        binding.localStorage.setOnClickListener {
            binding.localStorage.setBackgroundColor(ContextCompat.getColor(this, R.color.cloud))
            binding.sdCard.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }

        if (isSDCardEnabled()) {
            binding.sdCard.setOnClickListener {
                binding.sdCard.setBackgroundColor(ContextCompat.getColor(this, R.color.cloud))
                binding.localStorage.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            }
        } else {
            binding.sdCard.visibility = View.GONE
        }
    }

    /**
     * True only when external storage is mounted and reported as removable; otherwise the SD card
     * button is hidden.
     */
    private fun isSDCardEnabled(): Boolean {
        val isSDPresent = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        val isSDSupportedDevice = Environment.isExternalStorageRemovable()

        return (isSDSupportedDevice && isSDPresent)
    }

    private fun initFiles() {
        // listFiles returns null for an unreadable folder, so an empty array stands in.
        fileList.addAll(Environment.getExternalStorageDirectory().listFiles() ?: emptyArray<File>())
        // sortBy is stable and false sorts before true, so folders come first and each group keeps
        // its listing order, e.g. [a.txt, Docs, b.png, Music] becomes [Docs, Music, a.txt, b.png].
        if (fileList.size > 1) fileList.sortBy { f -> f.isFile }

        // The adapter gets this same list instance, which enterDirectory later clears, refills and
        // passes to update.
        adapter = FileManagerAdapter(object : FileManagerAdapter.ClickListener {
            override fun onDirectoryClick(path: String) {
                enterDirectory(path)
            }

            override fun onItemClick(file: File) {
                val alertDialogBuilder = AlertDialog.Builder(this@FileManagerActivity)

                // set title
                alertDialogBuilder.setTitle("Wybierz plik")

                // set dialog message
                alertDialogBuilder.setMessage("Czy chcesz wybrać ${file.name}?")
                alertDialogBuilder.setCancelable(true)
                alertDialogBuilder.setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()

                    val data = Intent()
                    // Uri.parse of a plain absolute path yields a URI with no scheme, holding just
                    // the path.
                    data.data = Uri.parse(file.absolutePath)
                    setResult(RESULT_OK, data)
                    finish()
                }

                alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }

                alertDialogBuilder.create().show()
            }

        }, fileList)

        binding.recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        // If this folder cannot be listed, the error dialog appears, the stack stays empty and the
        // root listing from above remains shown.
        enterDirectory("Gaz-Dane")
    }

    fun enterDirectory(path: String) {
        // Lists the target before any state changes, so a bad target leaves the stack and list
        // untouched. For "..", with getPath "/A/B", this lists "/A/B/..", which is the folder
        // "/A".
        if (Environment.getExternalStoragePublicDirectory("${getPath()}/$path").listFiles() == null) {
            AlertDialog.Builder(this).apply {
                setTitle("Niedozwolona operacja")
                setMessage("Operacja, którą próbujesz wykonać jest niedozwolona.")
                setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                }
                setCancelable(true)
                create().show()
            }

            return
        }

        fileList.clear()
        // Keeps the name of the folder just left, so the list can scroll back to it.
        var lastItem: Any? = null

        if (path == "..") {
            lastItem = this.pop()

            // The "../" row is added only while still below the root, since the root has no parent
            // to go to.
            if (!this.isEmpty()) {
                fileList.add(File("../"))
            }
        } else {
            this.push(path)
            fileList.add(File("../"))
        }

        if (getPath() != "")
            binding.actualPath.text = getPath()
        else
            binding.actualPath.text = "{Katalog główny}"

        // The check at the top already listed this same folder, so listFiles is expected to
        // succeed here.
        fileList.addAll(Environment.getExternalStoragePublicDirectory(getPath()).listFiles())
        if (fileList.size > 1) fileList.sortBy { f -> f.isFile }

        adapter.update(fileList)

        if (lastItem != null) {
            // Finds the row of the folder that was just left, so going up scrolls back to where
            // the user was.
            val b = fileList.firstOrNull { e -> e.name == lastItem }
            val position = fileList.indexOf(b)

            val smoothScroller: RecyclerView.SmoothScroller =
                CenterSmoothScroller(binding.recyclerView.context)

            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * At the root this finishes without calling setResult, so the caller gets RESULT_CANCELED.
     */
    private fun exitDirectory() {
        if (getPath() != "")
            enterDirectory("..")
        else finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns the path relative to the storage root, e.g. "/Gaz-Dane/2020", or an empty string
        // at the root, not an absolute path.
        if (item.itemId == R.id.choose) {
            val data = Intent()
            data.data = Uri.parse(getPath())
            setResult(RESULT_OK, data)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    fun isEmpty(): Boolean {
        return directoryStack.isEmpty()
    }

    fun size(): Int {
        return directoryStack.size
    }

    fun push(item: Any): Boolean {
        return directoryStack.add(item)
    }

    /**
     * On an empty stack this returns null and leaves the stack unchanged.
     */
    fun pop(): Any? {
        val item = directoryStack.lastOrNull()
        if (!this.isEmpty()) directoryStack.removeAt(directoryStack.size - 1)

        return item
    }

    fun peek(): Any? {
        return directoryStack.lastOrNull()
    }

    /**
     * Each name gets a leading slash: ["Gaz-Dane", "2020"] gives "/Gaz-Dane/2020", and an empty
     * stack gives "".
     */
    fun getPath(): String {
        var fullPath = ""
        for (path in directoryStack) {
            fullPath += "/"
            fullPath += path
        }
        return fullPath
    }

    override fun toString(): String {
        return directoryStack.toString()
    }

    // Scrolls so that the target view ends up centred in the list
    inner class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Returns the box centre minus the view centre, and snapPreference is ignored. For a
            // box of 0 to 1000 and a view of 100 to 200, this is 500 - 150 = 350, which moves the
            // view's centre to 500.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }
    }
}
