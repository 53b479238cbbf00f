package fragments

import androidx.fragment.app.Fragment

/** A node of the tree of request managers kept by fragments (Glide's RequestManagerTreeNode); its toString names its fragment. */
interface ManagerNode

/** The headless fragment that holds a request manager (Glide's SupportRequestManagerFragment). */
class ManagerFragment : Fragment()
