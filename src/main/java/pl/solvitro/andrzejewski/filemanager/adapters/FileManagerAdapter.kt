/*
 * Shows a list of files in a RecyclerView, each row with its name and a folder or file icon.
 * update replaces the whole list, and onBindViewHolder hands each position's File to the holder's
 * build. Tapping a row reports a directory to onDirectoryClick and any other entry to onItemClick,
 * both on the listener given at construction.
 */
package pl.solvitro.andrzejewski.filemanager.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import pl.solvitro.andrzejewski.filemanager.R

class FileManagerAdapter(private val clickListener: ClickListener, private var dataSet: List<File>) :
    RecyclerView.Adapter<FileManagerAdapter.ViewHolder>() {

    interface ClickListener {
        fun onDirectoryClick(path: String)
        fun onItemClick(path: File)
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.fileName)
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val root: ConstraintLayout = view.findViewById(R.id.root)


        fun build(item: File) {

            textView.text = item.name
            if (item.isDirectory) {
                icon.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_folder))
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_file))
            }

            // The click handler is set again on every bind, so a recycled row never keeps the
            // previous item's target.
            root.setOnClickListener {
                if (item.isDirectory) {
                    // Only the entry's name, without its parent path, is passed for a directory.
                    clickListener.onDirectoryClick(item.name)
                } else
                    clickListener.onItemClick(item)

            }
        }
    }

    fun update(dataSet: List<File>) {
        this.dataSet = dataSet
        // Every row is rebound, because the new list may differ in size and content throughout.
        notifyDataSetChanged()
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_file_manager_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // position stays within 0 until getItemCount, which reads the current dataSet's size.
        viewHolder.build(dataSet[position])

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
